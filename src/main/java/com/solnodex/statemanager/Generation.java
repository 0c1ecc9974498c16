package com.solnodex.statemanager;

import com.solnodex.helpers.Artist;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.util.Random;

import org.newdawn.slick.opengl.TextureImpl;

/**
 * Makes a new world: stretches of grass and of desert over dirt, on a surface that wanders up and
 * down in the top rows, so the view opens on sky and ground.
 */
public class Generation
{
  private static final int HIGHEST_SURFACE = 5, LOWEST_SURFACE = 9;
  private static final int SAND_DEPTH = 3;
  private TileGrid grid;
  
  public Generation(TileGrid grid)
  {
    this.grid = grid;
  }
  
  public void draw()
  {
    Artist.drawQuad(.1f, .1f, .1f, 1, 0, 0, Artist.getWidth(), Artist.getHeight());
    TextureImpl.bindNone();
    Artist.fontRenderer.drawString(Artist.getWidth()/2-"Generating the world...".length()*5.4f, Artist.getHeight()/2, "Generating the world...");
  }
  
  public void generate()
  {
    Random random = grid.random;
    int surface = (HIGHEST_SURFACE + LOWEST_SURFACE) / 2;
    boolean desert = false;
    int stretchLeft = 0;
    for(int x = 0; x < grid.getTilesWide(); x++)
    {
      if(stretchLeft-- <= 0)
      {
        desert = random.nextInt(3) == 0;
        stretchLeft = 20 + random.nextInt(40);
      }
      // Up or down a row now and then, within the top rows
      int step = random.nextInt(6);
      if(step == 0 && surface > HIGHEST_SURFACE)
      {
        surface--;
      }
      else if(step == 1 && surface < LOWEST_SURFACE)
      {
        surface++;
      }
      
      for(int y = surface; y < grid.getTilesHigh(); y++)
      {
        grid.setTile(x, y, TileType.DIRT);
      }
      if(desert)
      {
        for(int y = surface; y < surface + SAND_DEPTH; y++)
        {
          grid.setTile(x, y, TileType.SAND);
        }
        // Checker turns the top of a cactus into CACTUS_TOP
        if(random.nextInt(8) == 0)
        {
          int height = 1 + random.nextInt(3);
          for(int y = surface - height; y < surface; y++)
          {
            grid.setTile(x, y, TileType.CACTUS);
          }
        }
      }
      else
      {
        grid.setTile(x, surface, TileType.GRASS_TOP);
        if(random.nextInt(12) == 0)
        {
          grid.setTile(x, surface - 1, TileType.LEAVES);
        }
      }
    }
    StateManager.setState(StateManager.GameState.GAME);
  }
}
