package com.solnodex;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.statemanager.StateManager;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.function.BooleanSupplier;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * Runs the game in its real window, created once, and plays it as a player would: xdotool presses
 * keys and mouse buttons, and frames run as the main loop runs them.
 */
public class Play
{
  private static String window;
  
  public static void begin() throws Exception
  {
    if(window == null)
    {
      Artist.beginSession();
      new StateManager();
      window = xdotool("search", "--sync", "--name", "TileCrafter").split("\n")[0];
    }
    focus();
    Artist.paused = false;
    Inventory.isOpen = false;
    Sky.time = Sky.day;
    Sky.light = 0;
  }
  
  /**
   * Gives the window the focus, without which the game pauses.
   */
  public static void focus() throws Exception
  {
    xdotool("windowfocus", "--sync", window);
    for(int i = 0; i < 100 && !Display.isActive(); i++)
    {
      Display.processMessages();
      Thread.sleep(10);
    }
  }
  
  public static String xdotool(String... args) throws IOException, InterruptedException
  {
    String[] command = new String[args.length + 1];
    command[0] = "xdotool";
    System.arraycopy(args, 0, command, 1, args.length);
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String out = new String(process.getInputStream().readAllBytes());
    process.waitFor();
    return out.trim();
  }
  
  /**
   * Frames of the current state, as the main loop runs them.
   */
  public static void frames(int count)
  {
    for(int i = 0; i < count; i++)
    {
      Boot.frame();
    }
  }
  
  /**
   * Runs frames until the condition holds, at most max of them.
   */
  public static boolean framesUntil(BooleanSupplier condition, int max)
  {
    for(int i = 0; i < max && !condition.getAsBoolean(); i++)
    {
      frames(1);
    }
    return condition.getAsBoolean();
  }
  
  /**
   * Runs a frame and reads the red, green and blue of a pixel of it, added up.
   */
  public static int brightness(int x, int y)
  {
    Clock.update();
    GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
    StateManager.update();
    ByteBuffer pixel = BufferUtils.createByteBuffer(4);
    GL11.glReadPixels(x, Artist.getHeight() - 1 - y, 1, 1, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixel);
    Display.update();
    return (pixel.get(0) & 255) + (pixel.get(1) & 255) + (pixel.get(2) & 255);
  }
  
  /**
   * A world of grass over dirt, its surface on row 10, entered as the game enters a new one, with
   * the player standing in column 20.
   */
  public static Game flatWorld()
  {
    TileGrid grid = new TileGrid(1280, 256);
    for(int x = 0; x < grid.getTilesWide(); x++)
    {
      grid.setTile(x, 10, TileType.GRASS_TOP);
      for(int y = 11; y < grid.getTilesHigh(); y++)
      {
        grid.setTile(x, y, TileType.DIRT);
      }
    }
    StateManager.game = new Game(grid);
    StateManager.game.player.teleport(20 * 64, 9 * 64);
    StateManager.setState(StateManager.GameState.GAME);
    frames(3);
    return StateManager.game;
  }
  
  public static void hold(String key, int frames) throws Exception
  {
    xdotool("keydown", key);
    frames(frames);
    xdotool("keyup", key);
    frames(2);
  }
  
  /**
   * Moves the pointer onto a tile of the world.
   */
  public static void pointAt(Camera camera, int tileX, int tileY) throws Exception
  {
    pointAtWindow((int) (tileX * 64 + 32 - camera.getPosition().x), (int) (tileY * 64 + 32 - camera.getPosition().y));
  }
  
  /**
   * Moves the pointer to a place in the window, counted from its top left.
   */
  public static void pointAtWindow(int x, int y) throws Exception
  {
    xdotool("mousemove", "--window", window, "" + x, "" + y);
    frames(3);
  }
  
  /**
   * Gives the focus to the root window, as when the player turns to another program.
   */
  public static void unfocus() throws Exception
  {
    xdotool("windowfocus", "--sync", xdotool("search", "--maxdepth", "0", "--name", ""));
  }
  
  /**
   * Presses a mouse button (1 left, 3 right) where the pointer is and holds it for some frames.
   */
  public static void click(int button, int frames) throws Exception
  {
    xdotool("mousedown", "" + button);
    frames(frames);
    xdotool("mouseup", "" + button);
    frames(2);
  }
}
