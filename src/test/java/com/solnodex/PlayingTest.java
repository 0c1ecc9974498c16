/*
 * Plays the game through its real window. Before each test, Play.begin resets the pause, the
 * inventory and the sky, and Play.flatWorld builds a fresh world with the player in column 20, row
 * 9. Each test then drives the pointer and keys with xdotool, runs frames, and checks grid tiles
 * and the static Inventory slots.
 */
package com.solnodex;

import static org.junit.Assert.*;

import com.solnodex.helpers.Artist;
import com.solnodex.inventory.Inventory;
import com.solnodex.inventory.Slot;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import org.junit.Before;
import org.junit.Test;

/**
 * Breaking and placing blocks, the inventory, crafting, TNT and the pause key.
 */
public class PlayingTest
{
  private Game game;
  private TileGrid grid;
  
  @Before
  public void begin() throws Exception
  {
    Play.begin();
    game = Play.flatWorld();
    grid = game.grid;
    // Inventory.selected is static, so the slot chosen in one test would otherwise carry into the
    // next test.
    Inventory.selected = 0;
  }
  
  private void breakTile(int x, int y) throws Exception
  {
    Play.pointAt(game.camera, x, y);
    // Holds the left button for 100 frames, which at 60 FPS covers every breakable type's
    // strength, at most 60 frames.
    Play.click(1, 100);
  }
  
  /**
   * Sets a slot directly, without picking anything up.
   */
  private static void put(Slot slot, TileType type, int stack)
  {
    slot.tile_type = type;
    slot.stack = stack;
  }
  
  @Test
  public void aBrokenBlockLandsInTheBarAndItsDropIsPickedUp() throws Exception
  {
    // Two tiles right of the player, at foot level, just above the row-10 surface.
    grid.setTile(22, 9, TileType.GRASS_TOP);
    breakTile(22, 9);
    assertEquals(TileType.AIR, grid.getTile(22, 9).getType());
    // Breaking GRASS_TOP gives DIRT, which lands in the first bar slot.
    assertEquals(TileType.DIRT, Inventory.invBar[0].tile_type);
    assertEquals(1, Inventory.invBar[0].stack);
    assertEquals(1, game.player.dropList.size());
    
    // Walking right for 25 frames reaches the drop, which is picked up and leaves the list.
    Play.hold("d", 25);
    assertTrue(game.player.dropList.isEmpty());
  }
  
  @Test
  public void whatABlockGives() throws Exception
  {
    grid.setTile(22, 9, TileType.LEAVES);
    grid.setTile(23, 10, TileType.SAND);
    grid.setTile(23, 9, TileType.CACTUS_TOP);
    breakTile(22, 9);
    assertEquals(TileType.AIR, grid.getTile(22, 9).getType());
    // LEAVES gives the bar nothing.
    assertEquals(TileType.AIR, Inventory.invBar[0].tile_type);
    breakTile(23, 9);
    assertEquals(TileType.CACTUS, Inventory.invBar[0].tile_type);
    // Air does not break
    breakTile(22, 8);
    // The two drops come from the leaves and the cactus; pointing at air added none and filled no
    // second slot.
    assertEquals(2, game.player.dropList.size());
    assertEquals(TileType.AIR, Inventory.invBar[1].tile_type);
  }
  
  @Test
  public void placingABlock() throws Exception
  {
    put(Inventory.invBar[0], TileType.DIRT, 2);
    Play.pointAt(game.camera, 21, 9);
    // Holding the right button for 3 frames places one block, so the stack goes from 2 to 1.
    Play.click(3, 3);
    assertEquals(TileType.DIRT, grid.getTile(21, 9).getType());
    assertEquals(1, Inventory.invBar[0].stack);
    
    // In mid-air and on a solid tile nothing is placed
    Play.pointAt(game.camera, 24, 5);
    Play.click(3, 3);
    Play.pointAt(game.camera, 24, 10);
    Play.click(3, 3);
    assertEquals(TileType.AIR, grid.getTile(24, 5).getType());
    assertEquals(TileType.GRASS_TOP, grid.getTile(24, 10).getType());
    assertEquals(1, Inventory.invBar[0].stack);
    
    Play.pointAt(game.camera, 22, 9);
    Play.click(3, 3);
    assertEquals(TileType.DIRT, grid.getTile(22, 9).getType());
    // The last block used empties the stack, and the slot falls back to AIR.
    assertEquals(TileType.AIR, Inventory.invBar[0].tile_type);
    // An empty slot places nothing
    Play.pointAt(game.camera, 23, 9);
    Play.click(3, 3);
    assertEquals(TileType.AIR, grid.getTile(23, 9).getType());
  }
  
  @Test
  public void selectingAndTheBag() throws Exception
  {
    // Wheel-down, button 5, moves the selection to the next slot, from 0 to 1.
    Play.xdotool("click", "5");
    Play.frames(2);
    assertEquals(1, Inventory.selected);
    // Key 3 selects index 2, its key code minus that of key 1.
    Play.hold("3", 1);
    assertEquals(2, Inventory.selected);
    
    // With the bar full, a block goes into the bag
    for(Slot slot : Inventory.invBar)
    {
      // A full bar leaves the broken SAND no room, so it goes to the bag.
      put(slot, TileType.DIRT, Inventory.maxStackSize);
    }
    grid.setTile(22, 9, TileType.SAND);
    breakTile(22, 9);
    assertEquals(TileType.SAND, Inventory.invBag[0].tile_type);
    
    Play.hold("e", 1);
    assertTrue(Inventory.isOpen);
    // The first bag slot, left of the top row above the bar
    Play.pointAtWindow(256, 472);
    // Swaps bag slot 0 with the selected bar slot, index 2.
    Play.click(1, 3);
    assertEquals(TileType.SAND, Inventory.invBar[2].tile_type);
    assertEquals(TileType.DIRT, Inventory.invBag[0].tile_type);
  }
  
  @Test
  public void fourSandMakeOneTNT() throws Exception
  {
    put(Inventory.invBar[0], TileType.SAND, 3);
    // Crafting acts only while the inventory is open.
    Play.hold("e", 1);
    // Three sand is short of the four needed, so nothing changes.
    Play.hold("c", 3);
    assertEquals(TileType.SAND, Inventory.invBar[0].tile_type);
    assertEquals(3, Inventory.invBar[0].stack);
    assertEquals(TileType.AIR, Inventory.invBar[1].tile_type);
    
    put(Inventory.invBag[4], TileType.SAND, 1);
    // Needs 4 sand: the bar gives min(4,3)=3 and the bag the last 1. Both slots empty, so the TNT
    // lands in invBar[0].
    Play.hold("c", 3);
    assertEquals(TileType.TNT, Inventory.invBar[0].tile_type);
    assertEquals(1, Inventory.invBar[0].stack);
    assertEquals(TileType.AIR, Inventory.invBag[4].tile_type);
  }
  
  @Test
  public void tntBlowsUpWhatIsAroundItAndOtherTNT() throws Exception
  {
    grid.setTile(23, 9, TileType.TNT);
    grid.setTile(24, 9, TileType.TNT);
    // Breaking one TNT sets off its neighbour, clearing columns 22 to 25 on rows 9 and 10 while
    // columns 21 and 26 stay.
    breakTile(23, 9);
    for(int x = 22; x <= 25; x++)
    {
      assertEquals(TileType.AIR, grid.getTile(x, 9).getType());
      assertEquals(TileType.AIR, grid.getTile(x, 10).getType());
    }
    assertEquals(TileType.GRASS_TOP, grid.getTile(21, 10).getType());
    assertEquals(TileType.GRASS_TOP, grid.getTile(26, 10).getType());
    assertEquals(TileType.AIR, Inventory.invBar[0].tile_type);
  }
  
  @Test
  public void escapePauses() throws Exception
  {
    Play.hold("Escape", 1);
    // Play.begin sets paused back to false for the next test.
    assertTrue(Artist.paused);
  }
}
