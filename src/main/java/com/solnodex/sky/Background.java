package com.solnodex.sky;

import com.solnodex.helpers.Artist;

import org.lwjgl.util.vector.Vector2f;
import org.newdawn.slick.opengl.Texture;

/**
 * One copy of a scrolling background layer; Sky lays three edge to edge and wraps them.
 */
public class Background {

	private float x, y, width, height;
	public Vector2f velocity;
	
	public Background(float x, float y, float width, float height, float speed) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.velocity = new Vector2f(speed, 0);
	}
	
	public void update() {
		x += velocity.x;
	}
	
	public void draw(Texture texture) {
		Artist.drawQuad(texture, x, y, width, height);
	}
	
	public float getWidth() {
		return width;
	}
	
	public float getTailX() {
		return x + width;
	}
	
	/**
	 * @return whether the copy has left the screen on the left
	 */
	public boolean isScrolledLeft() {
		return getTailX() <= 0;
	}
	
	/**
	 * @return whether the left copy has come into view
	 */
	public boolean isScrolledRight() {
		return x >= 0;
	}
	
	public void reset(float x) {
		this.x = x;
	}
}
