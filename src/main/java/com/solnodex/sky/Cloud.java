/*
 * A cloud that drifts right with frame time unless the game is paused or the inventory is open,
 * and flags itself removed once it passes the right screen edge so its owner can drop it.
 */
package com.solnodex.sky;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;

public class Cloud {

	public float x, y;
	private boolean removed = false;

	private int shape = 0; // 0, 1 or 2, selects the cloud layout

	public Cloud(float x, float y, int shape) {
		this.x = x;
		this.y = y;
		this.shape = shape;
	}

	public void update() { // updating the position of the cloud
		if (!Artist.paused&&!Inventory.isOpen) this.x += Clock.delta() * 5.8f;
		// This edge check runs even while paused.
		if (this.x > Artist.getWidth()) {
			this.removed = true;
		}
	}

	public void draw() {// drawing it corresponding to the shape
		// Every shape shares the 192 by 64 grey base at 0.8 alpha; only the white block differs:
		// above the right end, above the right two thirds, or below the left end.
		if (this.shape == 0) {
			Artist.drawQuad(0.9f, 0.9f, 0.9f, 0.8f, x, y, 192, 64);
			Artist.drawQuad(1.0f, 1.0f, 1.0f, 0.8f, x + 128, y - 64,64, 64);
		}
		if (this.shape == 1) {
			Artist.drawQuad(0.9f, 0.9f, 0.9f, 0.8f, x, y, 192, 64);
			Artist.drawQuad(1.0f, 1.0f, 1.0f, 0.8f, x + 64, y - 64,128, 64);
		}
		if (this.shape == 2) {
			Artist.drawQuad(0.9f, 0.9f, 0.9f, 0.8f, x, y, 192, 64);
			Artist.drawQuad(1.0f, 1.0f, 1.0f, 0.8f, x, y + 64,64, 64);
		}

	}

	public void remove() {
		this.removed = true;
	}

	public boolean isRemoved() {
		return this.removed;
	}

}
