/*
 * Pause overlay drawn each frame while Artist.paused is set. It fades a dark screen in, shows
 * Unpause and Quit buttons and handles fresh clicks on them; while a map is saving it shows only a
 * fixed dark screen and a message, with no buttons.
 */
package com.solnodex.ui;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;

import org.lwjgl.input.Mouse;
import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;

public class Pause
{
  private float pauseAlpha = 0.0f;
  private boolean leftMouseButtonDown;
  private UI pauseUI;
  private Camera camera;
  
  public Pause(Camera camera)
  {
    this.camera = camera;
    
    pauseUI = new UI();
    pauseUI.addButton("Unpause", .4f, .4f, .4f, 1f, Artist.getWidth()/2-128, 150, 256, 64);
    pauseUI.addButton("Quit", .4f, .4f, .4f, 1f, Artist.getWidth()/2-128, 318, 256, 64);
  }
  
  private void updateButtons()
  {
    if(Mouse.isButtonDown(0) && !leftMouseButtonDown)
    {
      if(pauseUI.isButtonClicked("Unpause"))
      {
        Artist.paused = false;
        // Resetting alpha makes the next pause fade in from clear again.
        pauseAlpha = 0.0f;
      }
      if(pauseUI.isButtonClicked("Quit"))
      {
        AL.destroy();
        Display.destroy();
        System.exit(0);
      }
    }
  }
  
  public void draw()
  {
    if(Artist.paused)
    {
      if(!Artist.savingMap)
      {
        // Fade the overlay in up to 0.85 alpha
        if(pauseAlpha != .85f)
        {
          // Adds 0.06 per frame: 14 frames reach 0.84, the 15th gives 0.90, which the clamp below
          // sets to 0.85, and the inequality then stops further growth.
          pauseAlpha += .06f;
        }
        if(pauseAlpha > .85f)
        {
          pauseAlpha = .85f;
        }
        Artist.drawQuad(0, 0, 0, pauseAlpha, 0, 0, Artist.getWidth(), Artist.getHeight());
        // About 5.4 pixels per character are assumed, so this 25-character line starts 135 pixels
        // left of centre.
        Artist.fontRenderer.drawString(Artist.getWidth()/2-"You have paused the game!".length()*5.4f, 100, "You have paused the game!");
        pauseUI.draw();
        
        updateButtons();
      }
      else
      {
        Artist.drawQuad(0, 0, 0, .85f, 0, 0, Artist.getWidth(), Artist.getHeight());
        Artist.fontRenderer.drawString(Artist.getWidth()/2-"Saving the world... please be patient".length()*5.4f, 100, "Saving the world... please be patient");
      }
    }
    // Kept on every frame, paused or not, so a button held down before the pause does not click.
    leftMouseButtonDown = Mouse.isButtonDown(0);
  }
}
