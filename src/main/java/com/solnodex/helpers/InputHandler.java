package com.solnodex.helpers;

import com.solnodex.inventory.Inventory;
import com.solnodex.statemanager.Game;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Handles the keys and the mouse wheel while playing; called by the player every update while
 * alive and unpaused.
 */
public class InputHandler {

	/**
	 * The mouse wheel moves the selected bar slot, wrapping round at either end.
	 */
	public static void scrollHandle() {
		int wheel = Mouse.getDWheel();
		int slots = Inventory.invBar.length;
		if (wheel < 0) {
			Inventory.selected = (Inventory.selected + 1) % slots;
		} else if (wheel > 0) {
			Inventory.selected = (Inventory.selected + slots - 1) % slots;
		}
	}
	
	public static void keyHandle(Game game) {
		while (Keyboard.next()) {
			// Artist turns repeat on, so held keys are skipped here and act once a press.
			if (!Keyboard.getEventKeyState() || Keyboard.isRepeatEvent()) {
				continue;
			}
			int key = Keyboard.getEventKey();
			if (key == Keyboard.KEY_E) {
				Inventory.isOpen = !Inventory.isOpen;
			} else if (key >= Keyboard.KEY_1 && key <= Keyboard.KEY_9) {
				Inventory.selected = key - Keyboard.KEY_1;
			} else if (key == Keyboard.KEY_ESCAPE) {
				Artist.paused = true;
			} else if (key == Keyboard.KEY_F5) {
				// The name that the main menu's Load World reads
				Cartographer.saveMap("testMap", game);
			}
		}
	}
}
