/*
 * Static state machine for the whole program: update dispatches each frame on gameState to the
 * menu, world generation or the game. The constructor must run before update, since it creates the
 * menu, the grid and the generator.
 */
package com.solnodex.statemanager;

import com.solnodex.helpers.Cartographer;
import com.solnodex.tile.TileGrid;

public class StateManager
{
  public enum GameState
  {
    MAINMENU, GENERATE, GAME, LOAD_WORLD;
    
    public void draw()
    {
      
    }
  }
  
  public static GameState gameState = GameState.MAINMENU;
  public static MainMenu mainMenu;
  public static Game game;
  public static Generation generation;
  private static TileGrid grid;
  private static boolean loadedMap = false;
  
  public StateManager()
  {
    mainMenu = new MainMenu();
    // The same 1280 by 256 grid is handed to Generation here and later to Game, so the game plays
    // on the generated world.
    grid = new TileGrid(1280, 256);
    generation = new Generation(grid);
  }
  
  public static void update()
  {
    switch(gameState)
    {
      case MAINMENU:
        mainMenu.update();
        break;
      case GENERATE:
        generation.draw();
        generation.generate();
        break;
      case GAME:
        // The game is built on its first frame and reused afterwards.
        if(game == null)
        {
          game = new Game(grid);
        }
        game.update();
        break;
      case LOAD_WORLD:
        if(game == null)
        {
          game = new Game(grid);
        }
        game.update();
        
        // The map loads once, after the game's first update; the flag is never reset.
        if(!loadedMap)
        {
          Cartographer.loadMap("testMap", game);
          loadedMap = true;
        }
        break;
      default:
        break;
    }
  }
  
  public static void setState(GameState newState)
  {
    gameState = newState;
  }
}
