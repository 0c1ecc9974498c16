package com.solnodex.mob;

import com.solnodex.entity.Entity;
import com.solnodex.helpers.Artist;

/**
 * A 64 by 64 entity that faces left or right and is stopped by solid tiles.
 */
public class Mob extends Entity {

	// 2 faces left, 3 right
	protected int dir = 3;
	
	public Mob() {}
	
	public int getDir() {
		return dir;
	}
	
	public void setDir(int dir) {
		this.dir = dir;
	}
	
	/**
	 * @return whether the box moved by (xa, ya) overlaps a tile that is not buildable; beyond the
	 *         map that is SOLID_AIR, so the edges stop mobs
	 */
	public boolean collision(float xa, float ya) {
		float nx = x + xa;
		float ny = y + ya;
		// floor, not a cast, so pixels left of or above the map give negative tiles
		for (int tx = (int) Math.floor(nx / Artist.TILE_SIZE); tx <= (int) Math.floor((nx + 64) / Artist.TILE_SIZE); tx++) {
			for (int ty = (int) Math.floor(ny / Artist.TILE_SIZE); ty <= (int) Math.floor((ny + 64) / Artist.TILE_SIZE); ty++) {
				if (!grid.getTile(tx, ty).getType().buildable && Artist.checkCollision(nx, ny, 64, 64, tx * Artist.TILE_SIZE, ty * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Turns toward xa, then moves along each axis whose own step does not collide.
	 */
	public void move(float xa, float ya) {
		if (xa < 0) {
			dir = 2;
		} else if (xa > 0) {
			dir = 3;
		}
		if (!collision(xa, 0)) {
			x += xa;
		}
		if (!collision(0, ya)) {
			y += ya;
		}
	}
}
