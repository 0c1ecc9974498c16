/*
 * Draws a white square at a fixed position with its own size and transparency; nothing changes
 * these after construction.
 */
package com.solnodex.sky;

import com.solnodex.helpers.Artist;

/**
 * A white square in the night sky.
 */
public class Star {

	private float x, y, trans;
	private int size;
	
	public Star(float x, float y, float trans, int size) {
		this.x = x;
		this.y = y;
		this.trans = trans;
		this.size = size;
	}
	
	public void draw() {
		Artist.drawQuad(1.0f, 1.0f, 1.0f, trans, x, y, size, size);
	}
}
