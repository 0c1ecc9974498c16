/*
 * Drives the running game through the Play helper and checks world generation, walking and
 * jumping, collision, falling tiles, the day and night cycle, pausing and the frame clock.
 * Play.begin runs before each test. Most tests then build a flat world, advance frames and read
 * state directly from static fields on StateManager, Sky, Artist and Clock, and from the Game's
 * grid, player, camera and sky. Pixel positions convert to tile coordinates by dividing by 64.
 */
package com.solnodex;

import static org.junit.Assert.*;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.mob.Player;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.statemanager.StateManager;
import com.solnodex.statemanager.StateManager.GameState;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.util.EnumSet;

import org.junit.Before;
import org.junit.Test;

/**
 * Starting the game and walking in a generated world.
 */
public class WorldTest
{
  @Before
  public void begin() throws Exception
  {
    Play.begin();
  }
  
  @Test
  public void newWorldFromTheMainMenu() throws Exception
  {
    // The current game is cleared before switching to the main menu, so the game read later is the
    // one the click created.
    StateManager.game = null;
    StateManager.setState(GameState.MAINMENU);
    Play.frames(2);
    // A click at this window point starts a new world, and the state then has up to 20 frames to
    // reach GAME.
    Play.pointAtWindow(512, 161);
    Play.click(1, 3);
    assertTrue(Play.framesUntil(() -> StateManager.gameState == GameState.GAME, 20));
    Play.frames(3);
    Game game = StateManager.game;
    
    TileGrid grid = game.grid;
    // Every tile of a generated world must be one of these types, or the loop below fails.
    EnumSet<TileType> terrain = EnumSet.of(TileType.AIR, TileType.DIRT, TileType.SAND, TileType.CACTUS, TileType.CACTUS_TOP, TileType.LEAVES, TileType.GRASS_TOP);
    for(int x = 0; x < grid.getTilesWide(); x++)
    {
      // The surface stands in view from the top of the map
      assertNotEquals(TileType.AIR, grid.getTile(x, 11).getType());
      for(int y = 0; y < grid.getTilesHigh(); y++)
      {
        assertTrue(terrain.contains(grid.getTile(x, y).getType()));
      }
    }
    // This is the tile under the player's feet: pixel position divided by 64, plus one row down. A
    // player at y 576 stands on row 10, which must be grass.
    assertEquals(TileType.GRASS_TOP, grid.getTile((int) game.player.getX() / 64, (int) game.player.getY() / 64 + 1).getType());
  }
  
  @Test
  public void walksJumpsAndTheViewFollows() throws Exception
  {
    Game game = Play.flatWorld();
    float x = game.player.getX();
    float cameraX = game.camera.getPosition().x;
    Play.xdotool("keydown", "d");
    Play.frames(30);
    // Past column 8 the hills scroll the other way
    assertEquals(-5f, Sky.SCROLL_SPEED_GRASSHILL, 0);
    Play.xdotool("keyup", "d");
    Play.frames(2);
    assertTrue(game.player.getX() > x + 100);
    // The camera moved exactly as far as the player did, so the view tracks the player one to one.
    assertEquals(game.player.getX() - x, game.camera.getPosition().x - cameraX, 0.01);
    
    float ground = game.player.getY();
    float top = ground;
    Play.xdotool("keydown", "w");
    // y grows downward, so the lowest y seen over 40 frames is the top of the jump.
    for(int i = 0; i < 40; i++)
    {
      Play.frames(1);
      top = Math.min(top, game.player.getY());
    }
    // With 64-pixel tiles, the allowed rise of 96 to 192 pixels is one and a half to three tiles.
    Play.xdotool("keyup", "w");
    // About two tiles
    assertTrue("rose " + (ground - top), ground - top > 96 && ground - top < 192);
  }
  
  @Test
  public void groundWallsAndTheMapsEdgeStopThePlayer() throws Exception
  {
    Game game = Play.flatWorld();
    // The player starts in the air at column 1, row 5, and falls until the ground stops it near y
    // 576.
    game.player.teleport(64, 5 * 64);
    Play.frames(90);
    // Each stops the player short of it by less than a step
    assertEquals(9 * 64, game.player.getY(), 16);
    assertTrue(game.player.getY() <= 9 * 64);
    Play.hold("a", 30);
    assertEquals(0, game.player.getX(), 8);
    assertTrue(game.player.getX() >= 0);
    
    // A dirt block at column 3 on the player's row forms a wall. Starting from x 0, the player
    // must halt at column 2, which is x 128.
    game.grid.setTile(3, 9, TileType.DIRT);
    Play.hold("d", 30);
    assertEquals(2 * 64, game.player.getX(), 8);
    assertTrue(game.player.getX() <= 2 * 64);
  }
  
  @Test
  public void sandFallsAndACactusWithoutFootingGoes() throws Exception
  {
    Game game = Play.flatWorld();
    game.grid.setTile(22, 6, TileType.SAND);
    game.grid.setTile(24, 9, TileType.CACTUS);
    // Sand dropped from row 6 has 300 frames to land on row 9. The cactus placed on its own on row
    // 9 must be gone by then.
    assertTrue(Play.framesUntil(() -> game.grid.getTile(22, 9).getType() == TileType.SAND, 300));
    assertEquals(TileType.AIR, game.grid.getTile(22, 6).getType());
    assertEquals(TileType.AIR, game.grid.getTile(24, 9).getType());
  }
  
  @Test
  public void dayTurnsToNightAndTheGroundIsShaded() throws Exception
  {
    Game game = Play.flatWorld();
    // Setting the frame counter to the day's length makes the switch to night due at once.
    game.sky.dayFrame = game.sky.dayTime;
    Play.frames(30);
    assertEquals(Sky.night, Sky.time);
    assertTrue(Sky.light > 0);
    assertTrue(game.sky.b2 < game.sky.dayB2);
    
    // A dirt tile below the player, by day and in the dark of night
    Sky.light = 0;
    // Light is set by hand, so the two samples differ only in shading.
    int day = Play.brightness(512, 552);
    Sky.light = Sky.light2;
    int night = Play.brightness(512, 552);
    assertTrue(night < day * .5f);
    
    game.sky.dayFrame = game.sky.dayTime;
    Play.frames(30);
    assertEquals(Sky.day, Sky.time);
    assertTrue(Sky.light < Sky.light2);
  }
  
  @Test
  public void losingFocusPausesAndUnpauseResumes() throws Exception
  {
    Play.flatWorld();
    assertFalse(Artist.paused);
    Play.unfocus();
    Play.frames(3);
    assertTrue(Artist.paused);
    
    Play.focus();
    // Clicking this window point must end the pause.
    Play.pointAtWindow(512, 182);
    Play.click(1, 3);
    assertFalse(Artist.paused);
  }
  
  @Test
  public void aLongFrameCountsAsHalfATenth() throws Exception
  {
    // The first update sets a starting time. A 30 ms sleep gives a delta near 0.3, so delta counts
    // tenths of a second, and the 0.15 tolerance absorbs sleep jitter.
    Clock.update();
    Thread.sleep(30);
    Clock.update();
    assertEquals(.3f, Clock.delta(), .15f);
    Thread.sleep(200);
    Clock.update();
    // On that scale 200 ms would be 2.0, but delta is capped at exactly 0.5.
    assertEquals(.5f, Clock.delta(), 0);
  }
}
