package com.solnodex.ui;

import com.solnodex.helpers.Artist;

import java.util.ArrayList;

import org.lwjgl.input.Mouse;
import org.newdawn.slick.opengl.TextureImpl;

/**
 * Named buttons: a quad of one colour with the name on it. The callers check the mouse button
 * themselves.
 */
public class UI
{
  private ArrayList<Button> buttons = new ArrayList<Button>();
  
  private static class Button
  {
    String name;
    float r, g, b, a;
    int x, y, width, height;
  }
  
  public void addButton(String name, float r, float g, float b, float a, int x, int y, int width, int height)
  {
    Button button = new Button();
    button.name = name;
    button.r = r;
    button.g = g;
    button.b = b;
    button.a = a;
    button.x = x;
    button.y = y;
    button.width = width;
    button.height = height;
    buttons.add(button);
  }
  
  public void draw()
  {
    for(Button button : buttons)
    {
      Artist.drawQuad(button.r, button.g, button.b, button.a, button.x, button.y, button.width, button.height);
      TextureImpl.bindNone();
      Artist.fontRenderer.drawString(button.x + (button.width - Artist.fontRenderer.getWidth(button.name)) / 2, button.y + (button.height - Artist.fontRenderer.getHeight()) / 2, button.name);
    }
  }
  
  /**
   * @return whether the mouse is over the named button now
   */
  public boolean isButtonClicked(String name)
  {
    // LWJGL counts mouse y from the bottom
    int mouseX = Mouse.getX();
    int mouseY = Artist.getHeight() - Mouse.getY();
    for(Button button : buttons)
    {
      if(button.name.equals(name) && Artist.checkCollision(mouseX, mouseY, 1, 1, button.x, button.y, button.width, button.height))
      {
        return true;
      }
    }
    return false;
  }
}
