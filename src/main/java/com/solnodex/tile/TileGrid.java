package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.mob.Player;
import com.solnodex.sky.Sky;

import java.util.Random;

/**
 * The world's tiles, map[x][y], each 64 by 64 pixels.
 */
public class TileGrid
{
  public Tile[][] map;
  public int tilesWide, tilesHigh;
  public Random random = new Random();
  
  public TileGrid(int tilesWide, int tilesHigh)
  {
    this.tilesWide = tilesWide;
    this.tilesHigh = tilesHigh;
    map = new Tile[tilesWide][tilesHigh];
    for(int x = 0; x < tilesWide; x++)
    {
      for(int y = 0; y < tilesHigh; y++)
      {
        setTile(x, y, TileType.AIR);
      }
    }
  }
  
  public int getTilesWide()
  {
    return tilesWide;
  }
  
  public int getTilesHigh()
  {
    return tilesHigh;
  }
  
  /**
   * Never null: beyond the map it is a SOLID_AIR tile at that position.
   */
  public Tile getTile(int x, int y)
  {
    if(x >= 0 && x < tilesWide && y >= 0 && y < tilesHigh)
    {
      return map[x][y];
    }
    return new Tile(x * Artist.TILE_SIZE, y * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE, TileType.SOLID_AIR);
  }
  
  /**
   * Puts a new tile of that type in place; nothing beyond the map.
   */
  public void setTile(int x, int y, TileType type)
  {
    if(x >= 0 && x < tilesWide && y >= 0 && y < tilesHigh)
    {
      map[x][y] = new Tile(x * Artist.TILE_SIZE, y * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE, type);
    }
  }
  
  public void draw()
  {
    // The tiles in view, with one more on each side
    int x0 = (int) Player.xPlayerPos - 1;
    int x1 = (int) Player.xPlayerPos + Artist.getWidth() / Artist.TILE_SIZE + 1;
    int y0 = (int) Player.yPlayerPos - 1;
    int y1 = (int) Player.yPlayerPos + Artist.getHeight() / Artist.TILE_SIZE + 1;
    for(int x = x0; x <= x1; x++)
    {
      for(int y = y0; y <= y1; y++)
      {
        getTile(x, y).draw(this, x, y);
      }
    }
    // The night shade over the ground
    Artist.drawQuad(0, 0, 0, Sky.light, x0 * Artist.TILE_SIZE, y0 * Artist.TILE_SIZE, (x1 - x0 + 1) * Artist.TILE_SIZE, (y1 - y0 + 1) * Artist.TILE_SIZE);
    Artist.drawSelectionBox((int) Player.blockX, (int) Player.blockY, this);
  }
}
