package com.solnodex.inventory;

import com.solnodex.mob.Player;
import com.solnodex.tile.TileType;

import java.util.ArrayList;

import org.lwjgl.input.Keyboard;

/**
 * The one recipe: with the inventory open, each press of C turns 4 SAND into 1 TNT.
 */
public class Crafting
{
  private static final int SAND_PER_TNT = 4;
  private boolean craftKeyDown;
  
  public void update()
  {
    if(Inventory.isOpen && Keyboard.isKeyDown(Keyboard.KEY_C) && !craftKeyDown)
    {
      craftTNT();
    }
    craftKeyDown = Keyboard.isKeyDown(Keyboard.KEY_C);
  }
  
  private void craftTNT()
  {
    // Sand is taken from the bar before the bag
    ArrayList<Slot> sandSlots = new ArrayList<Slot>();
    int sand = 0;
    for(Slot[] slots : new Slot[][] {Inventory.invBar, Inventory.invBag})
    {
      for(Slot slot : slots)
      {
        if(slot.tile_type == TileType.SAND)
        {
          sandSlots.add(slot);
          sand += slot.stack;
        }
      }
    }
    if(sand < SAND_PER_TNT)
    {
      return;
    }
    int needed = SAND_PER_TNT;
    for(Slot slot : sandSlots)
    {
      int taken = Math.min(needed, slot.stack);
      slot.stack -= taken;
      needed -= taken;
    }
    Inventory.initTypes();
    // Given as a picked-up block is
    Player.addItemBar(TileType.TNT, 1);
  }
}
