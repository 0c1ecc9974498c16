package com.solnodex.inventory;

import com.solnodex.helpers.Artist;
import com.solnodex.tile.TileType;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.opengl.TextureImpl;

/**
 * The player's items. The state is static, so TileDrop, InputHandler and Crafting reach it with no
 * instance.
 */
public class Inventory
{
  public static boolean isOpen = false;
  public static Slot[] invBar = new Slot[9];
  public static Slot[] invBag = new Slot[27];
  public static int selected = 0;
  public static int maxStackSize = 64;
  
  private static final int SLOT_SIZE = 64;
  private boolean leftMouseButtonDown;
  
  public Inventory()
  {
    for(int i = 0; i < invBar.length; i++)
    {
      invBar[i] = new Slot();
    }
    for(int i = 0; i < invBag.length; i++)
    {
      invBag[i] = new Slot();
    }
  }
  
  /**
   * Empties each slot whose stack has run out; placing a block only lowers the stack.
   */
  public static void initTypes()
  {
    for(Slot[] slots : new Slot[][] {invBar, invBag})
    {
      for(Slot slot : slots)
      {
        if(slot.stack <= 0)
        {
          slot.tile_type = TileType.AIR;
          slot.stack = 0;
        }
      }
    }
  }
  
  // The bar runs along the bottom of the window, the bag's three rows of nine stand above it.
  private static int slotX(int column)
  {
    return (Artist.getWidth() - invBar.length * SLOT_SIZE) / 2 + column * SLOT_SIZE;
  }
  
  private static int barY()
  {
    return Artist.getHeight() - SLOT_SIZE - 8;
  }
  
  private static int bagY(int row)
  {
    return barY() - 16 - (invBag.length / invBar.length - row) * SLOT_SIZE;
  }
  
  /**
   * Drawn in screen space.
   */
  public void draw()
  {
    for(int i = 0; i < invBar.length; i++)
    {
      drawSlot(invBar[i], slotX(i), barY(), i == selected);
    }
    if(isOpen)
    {
      for(int i = 0; i < invBag.length; i++)
      {
        drawSlot(invBag[i], slotX(i % invBar.length), bagY(i / invBar.length), false);
      }
    }
  }
  
  private void drawSlot(Slot slot, int x, int y, boolean marked)
  {
    float shade = marked ? .7f : .2f;
    Artist.drawQuad(shade, shade, shade, .7f, x + 2, y + 2, SLOT_SIZE - 4, SLOT_SIZE - 4);
    if(slot.tile_type != TileType.AIR)
    {
      Artist.drawQuad(slot.tile_type.getTexture(), x + 12, y + 12, SLOT_SIZE - 24, SLOT_SIZE - 24);
      TextureImpl.bindNone();
      Artist.fontRenderer.drawString(x + 6, y + SLOT_SIZE - 30, "" + slot.stack);
    }
  }
  
  /**
   * While open, a click on a bag slot swaps it with the selected bar slot, on the frame the button
   * goes down.
   */
  public void update()
  {
    initTypes();
    if(isOpen && Mouse.isButtonDown(0) && !leftMouseButtonDown)
    {
      // LWJGL counts mouse y from the bottom
      int mouseX = Mouse.getX();
      int mouseY = Artist.getHeight() - Mouse.getY();
      for(int i = 0; i < invBag.length; i++)
      {
        if(Artist.checkCollision(mouseX, mouseY, 1, 1, slotX(i % invBar.length), bagY(i / invBar.length), SLOT_SIZE, SLOT_SIZE))
        {
          Slot slot = invBag[i];
          invBag[i] = invBar[selected];
          invBar[selected] = slot;
        }
      }
    }
    leftMouseButtonDown = Mouse.isButtonDown(0);
  }
}
