/*
 * Builds a play session on a grid it is given, then runs one frame of it per update call. The
 * constructor finds a grass tile with air above it, places the player one tile above it, and
 * builds the camera, mob spawner, checker, player updater, pause overlay and crafting around that
 * player. update moves the sky and camera before anything is drawn, then draws the grid, mobs,
 * players and crafting, and finally sets the shared pause flag when the window loses focus.
 */
package com.solnodex.statemanager;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Checker;
import com.solnodex.helpers.PlayerUpdater;
import com.solnodex.inventory.Crafting;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.MobSpawner;
import com.solnodex.mob.PlayerMP;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.ui.Pause;

import java.util.Random;

import org.lwjgl.opengl.Display;

public class Game
{
  public Sky sky;
  public TileGrid grid;
  public PlayerMP player;
  public Camera camera;
  private Checker checker;
  public MobSpawner spawner;
  public PlayerUpdater playerUpdater;
  public Pause pause;
  public Crafting crafting;
  
  public Game(TileGrid grid)
  {
    this.grid = grid;
    
    sky = new Sky();
    
    // Spawn point: the last grass tile with air above it found in the scanned columns
    int yT = 0, xT = 0;
    // The bound calls grid.random.nextInt on every check, so the scan's reach is redrawn on each
    // pass.
    for(int x = 1; x < grid.random.nextInt(grid.map.length * Artist.TILE_SIZE) - 2; x++)
    {
      // Starting y at 1 keeps map[x][y-1] inside the column.
      for(int y = 1; y < grid.map[0].length - 2; y++)
      {
        if(grid.map[x][y].getType() == TileType.GRASS_TOP)
        {
          if(grid.map[x][y-1].getType() == TileType.AIR)
          {
            xT = x; yT = y;
          }
        }
      }
    }
    
    // yT-1 puts the player one row above the grass; if nothing matched, both stay 0 and the player
    // starts at (0, -1).
    player = new PlayerMP(xT, yT-1, grid, this, true, new Random().nextInt(Integer.MAX_VALUE-1)+"", null, -1);
    spawner = new MobSpawner(grid);
    
    camera = new Camera(player);
    checker = new Checker(grid);
    
    playerUpdater = new PlayerUpdater();
    playerUpdater.add(player);
    
    pause = new Pause(camera);
    crafting = new Crafting();
  }
  
  public void update()
  {
    sky.update();
    camera.move(grid);
    Artist.drawDebugInformation(camera, sky, pause, true);
    checker.update();
    grid.draw();
    spawner.draw();
    spawner.update(player);
    playerUpdater.update();
    playerUpdater.draw();
    crafting.update();
    Artist.drawDebugInformation(camera, sky, pause, false);
    
    // An open inventory keeps an unfocused window from pausing.
    if(!Display.isActive() && !Inventory.isOpen)
    {
      Artist.paused = true;
    }
  }
}
