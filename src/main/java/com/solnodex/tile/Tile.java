/*
 * One grid cell: its pixel position, size, colour and type, drawn either as a texture or as a flat
 * colour with black edges where it meets air. The texture loads lazily: the first draw without one
 * asks the grid cell at (xx, yy) to load it and falls back to the type's colour for that frame.
 */
package com.solnodex.tile;

import com.solnodex.helpers.Artist;

import org.newdawn.slick.opengl.Texture;

public class Tile
{
  private float x, y, r, g, b, a;
  private int width, height;
  private Texture texture;
  private TileType type;
  private boolean buildable;
  
  /**
   * Pixel width of the black edge lines.
   */
  private int borderThickness = 2;
  
  public Tile(float x, float y, int width, int height, TileType type)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.type = type;
    this.r = type.r;
    this.g = type.g;
    this.b = type.b;
    this.a = type.a;
    this.buildable = type.buildable;
  }
  
  /**
   * xx and yy are grid indices; the edge lines are placed from them times TILE_SIZE, not from x
   * and y.
   */
  public void draw(TileGrid grid, int xx, int yy)
  {
    if(texture == null)
    {
      // Bounds check before indexing map directly.
      if(xx >= 0 && xx < grid.tilesWide && yy >= 0 && yy < grid.tilesHigh)
      {
        // A type whose textureName is null never gets a texture, so it is drawn as a flat colour
        // on every frame.
        grid.map[xx][yy].quickLoadTexture();
      }
      
      Artist.drawQuad(r, g, b, a, x, y, width, height);
    }
    else
    {
      Artist.drawQuad(texture, x, y, width, height);
    }
    
    // Dark borders on solid tiles wherever they touch air
    if(grid.getTile(xx, yy).getType() != TileType.CACTUS && grid.getTile(xx, yy).getType() != TileType.CACTUS_TOP)
    {
      // Each of the four checks tests one neighbour: above gives a top strip, below a strip
      // starting at TILE_SIZE-2 inside the tile, left and right give vertical strips.
      if(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR && grid.getTile(xx, yy-1).getType() == TileType.AIR)
      {
        Artist.drawQuad(0, 0, 0, 1, xx*Artist.TILE_SIZE, yy*Artist.TILE_SIZE, Artist.TILE_SIZE, borderThickness);
      }
      if(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR && grid.getTile(xx, yy+1).getType() == TileType.AIR)
      {
        Artist.drawQuad(0, 0, 0, 1, xx*Artist.TILE_SIZE, (yy*Artist.TILE_SIZE)+(Artist.TILE_SIZE-borderThickness), Artist.TILE_SIZE, borderThickness);
      }
      if(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR && grid.getTile(xx-1, yy).getType() == TileType.AIR)
      {
        Artist.drawQuad(0, 0, 0, 1, xx*Artist.TILE_SIZE, yy*Artist.TILE_SIZE, borderThickness, Artist.TILE_SIZE);
      }
      if(grid.getTile(xx, yy).getType() != TileType.AIR && grid.getTile(xx, yy).getType() != TileType.SOLID_AIR && grid.getTile(xx+1, yy).getType() == TileType.AIR)
      {
        Artist.drawQuad(0, 0, 0, 1, xx*Artist.TILE_SIZE+(Artist.TILE_SIZE-borderThickness), yy*Artist.TILE_SIZE, borderThickness, Artist.TILE_SIZE);
      }
    }
  }
  
  public void quickLoadTexture()
  {
    if(type.textureName != null)
    {
      texture = Artist.quickLoad(type.textureName);
    }
  }
  
  public float getX()
  {
    return x;
  }
  
  public int getXPlace()
  {
    // The cast binds to x before dividing, so this is integer division: x 130.7 with a TILE_SIZE
    // of 64 gives 130/64 = 2.
    return (int) x/Artist.TILE_SIZE;
  }
  
  public void setX(float x)
  {
    this.x = x;
  }
  
  public float getY()
  {
    return y;
  }
  
  public int getYPlace()
  {
    return (int) y/Artist.TILE_SIZE;
  }
  
  public void setY(float y)
  {
    this.y = y;
  }
  
  public int getWidth()
  {
    return width;
  }
  
  public void setWidth(int width)
  {
    this.width = width;
  }
  
  public int getHeight()
  {
    return height;
  }
  
  public void setHeight(int height)
  {
    this.height = height;
  }
  
  public Texture getTexture()
  {
    return texture;
  }
  
  public void setTexture(Texture texture)
  {
    this.texture = texture;
  }
  
  public TileType getType()
  {
    return type;
  }
  
  public void setType(TileType type)
  {
    // Only the type changes; colour, buildable and any loaded texture stay as set before.
    this.type = type;
  }
  
  public boolean isBuildable()
  {
    return buildable;
  }
}
