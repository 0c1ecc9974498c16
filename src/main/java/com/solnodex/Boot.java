package com.solnodex;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.statemanager.StateManager;

import org.lwjgl.openal.AL;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * Starts the game: opens the window, then runs one frame of the current state at a time until the
 * window is closed.
 */
public class Boot {

	public static void main(String[] args) {
		Artist.beginSession();
		new StateManager();
		
		while (!Display.isCloseRequested()) {
			frame();
		}
		
		AL.destroy();
		Display.destroy();
	}
	
	public static void frame() {
		Clock.update();
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		StateManager.update();
		Display.update();
		Display.sync(60);
	}
}
