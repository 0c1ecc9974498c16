/*
 * Draws the title screen with three centred buttons and turns a fresh left click on one of them
 * into a state change or a program exit. StateManager calls update each frame while in MAINMENU.
 */
package com.solnodex.statemanager;

import com.solnodex.helpers.Artist;
import com.solnodex.ui.UI;

import org.lwjgl.input.Mouse;
import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;
import org.newdawn.slick.Color;
import org.newdawn.slick.opengl.TextureImpl;

public class MainMenu
{
  private UI menuUI = new UI();
  private boolean leftMouseButtonDown;
  
  public MainMenu()
  {
    // x = width/2-128 with a width of 256 centres each button; the rows sit at 18%, 28% and 38% of
    // the screen height.
    menuUI.addButton("New World", .7f, .3f, .1f, 1, Artist.getWidth()/2-128, (int) (Artist.getHeight()*.18f), 256, 64);
    menuUI.addButton("Load World", .7f, .3f, .1f, 1, Artist.getWidth()/2-128, (int) (Artist.getHeight()*.28f), 256, 64);
    menuUI.addButton("Quit", .7f, .3f, .1f, 1, Artist.getWidth()/2-128, (int) (Artist.getHeight()*.38f), 256, 64);
  }
  
  private void updateButtons()
  {
    // Only a press that was not held on the previous frame counts, so one click fires once.
    if(Mouse.isButtonDown(0) && !leftMouseButtonDown)
    {
      if(menuUI.isButtonClicked("New World"))
      {
        StateManager.setState(StateManager.GameState.GENERATE);
      }
      if(menuUI.isButtonClicked("Load World"))
      {
        StateManager.setState(StateManager.GameState.LOAD_WORLD);
      }
      if(menuUI.isButtonClicked("Quit"))
      {
        // OpenAL and the display are torn down before the process exits.
        AL.destroy();
        Display.destroy();
        System.exit(0);
      }
    }
    
    // Recorded after the checks so the next frame can tell a new press from a held one.
    leftMouseButtonDown = Mouse.isButtonDown(0);
  }
  
  public void update()
  {
    Artist.drawGradientDown(new Color(.6f, .2f, .2f, 1f), new Color(.4f, .1f, .1f, 1f), 0, 0, Artist.getWidth(), Artist.getHeight());
    TextureImpl.bindNone();
    Artist.fontRenderer.drawString(Artist.getWidth()/2-"TileCrafter".length()-48, Artist.getHeight()*.1f, "TileCrafter");
    
    menuUI.draw();
    // Buttons are drawn before clicks are handled, so the frame shows them even if a click changes
    // state.
    updateButtons();
  }
}
