/*
 * Base game object holding a float position and a TileGrid reference; update and draw do nothing
 * here, and remove only sets the flag that isRemoved reports, leaving its id argument unused.
 */
package com.solnodex.entity;

import com.solnodex.tile.TileGrid;

public class Entity {

	private boolean removed = false;
	public float x;
	public float y;
	protected TileGrid grid;
	
	public Entity() {}
	
	public Entity(int x, int y, TileGrid grid) {
		this.x = x;
		this.y = y;
		this.grid = grid;
	}
	
	public void update() {}
	public void draw() {}
	
	public void remove(int id) {
		removed = true;
	}

	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public boolean isRemoved() {
		return removed;
	}
	
	public void init(TileGrid grid) {
		this.grid = grid;
	}

	public TileGrid getGrid() {
		return grid;
	}
}
