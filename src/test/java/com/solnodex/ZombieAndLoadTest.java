/*
 * Checks that zombies spawn at night, chase the player over a one-tile step, and walk off and are
 * removed by day. Also checks that a zombie is removed after enough damage, and that saving with
 * F5 then loading restores tiles, the player's position and facing. Each test starts with
 * Play.begin and a flat world.
 */
package com.solnodex;

import static org.junit.Assert.*;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Cartographer;
import com.solnodex.mob.Zombie;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.statemanager.StateManager;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * Zombies at night, and saving and loading a world.
 */
public class ZombieAndLoadTest
{
  @Before
  public void begin() throws Exception
  {
    Play.begin();
  }
  
  @Test
  public void zombiesComeAtNightAndLeaveByDay() throws Exception
  {
    Game game = Play.flatWorld();
    // Forcing night lets the spawner work, and it has up to 4000 frames to produce a zombie.
    Sky.time = Sky.night;
    assertTrue(Play.framesUntil(() -> !game.spawner.zombies.isEmpty(), 4000));
    Zombie zombie = game.spawner.zombies.get(0);
    // On the ground, in view
    assertTrue(zombie.getY() <= 9 * 64 && zombie.getY() > 8 * 64);
    int column = (int) zombie.getX() / 64;
    // The zombie must be in tile columns 12 to 30.
    assertTrue(column >= 12 && column <= 30);
    
    // Toward the player, up a step
    zombie.x = 26 * 64;
    zombie.y = 9 * 64;
    game.grid.setTile(24, 9, TileType.DIRT);
    assertTrue(Play.framesUntil(() -> zombie.getX() < 23 * 64, 300));
    
    Sky.time = Sky.day;
    // Resetting the frame counter keeps night from returning during the 600-frame wait.
    game.sky.dayFrame = 0;
    assertTrue(Play.framesUntil(() -> !game.spawner.zombies.contains(zombie), 600));
    // The zombie is back right of column 23 when removed, so by day it turned away from the
    // player.
    assertTrue(zombie.getX() > 23 * 64);
    
    // One with no health left goes
    Zombie hurt = new Zombie(99, game.grid.getTile(22, 9), game.grid, game.player);
    game.spawner.zombies.add(hurt);
    // The first hit of 50 leaves the zombie listed, and only the second removes it on the next
    // frame.
    hurt.damage(50, 0);
    Play.frames(1);
    assertTrue(game.spawner.zombies.contains(hurt));
    hurt.damage(50, 0);
    Play.frames(1);
    assertFalse(game.spawner.zombies.contains(hurt));
  }
  
  @Test
  public void loadWorldBringsBackTheSavedWorld() throws Exception
  {
    Game game = Play.flatWorld();
    game.grid.setTile(30, 10, TileType.AIR);
    game.grid.setTile(31, 9, TileType.TNT);
    // Walking left briefly changes the player's position and facing, which the load must restore;
    // facing left is checked below as direction 2.
    Play.hold("a", 3);
    Play.hold("F5", 1);
    assertTrue(Play.framesUntil(() -> !Artist.savingMap, 600));
    assertTrue(new File(System.getProperty("user.home"), ".tilecrafter/saves/testMap_data0").exists());
    // Positions are truncated to whole pixels before the comparison, and y gets one pixel of
    // slack.
    float x = (int) game.player.getX(), y = (int) game.player.getY();
    
    // Clearing the game ensures the game read after LOAD_WORLD was built by the load.
    StateManager.game = null;
    StateManager.setState(StateManager.GameState.LOAD_WORLD);
    Play.frames(2);
    Game loaded = StateManager.game;
    assertEquals(TileType.AIR, loaded.grid.getTile(30, 10).getType());
    assertEquals(TileType.TNT, loaded.grid.getTile(31, 9).getType());
    // An untouched neighbouring tile must keep its grass.
    assertEquals(TileType.GRASS_TOP, loaded.grid.getTile(32, 10).getType());
    assertEquals(x, loaded.player.getX(), 0);
    assertEquals(y, loaded.player.getY(), 1);
    assertEquals(2, loaded.player.getDir());
    
    // With no save the world stays empty
    Game empty = new Game(new TileGrid(1280, 256));
    // No save exists under this name, so the fresh grid's tiles stay air.
    Cartographer.loadMap("noSave", empty);
    assertEquals(TileType.AIR, empty.grid.getTile(20, 10).getType());
  }
}
