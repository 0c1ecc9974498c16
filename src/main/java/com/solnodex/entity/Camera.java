package com.solnodex.entity;

import com.solnodex.helpers.Artist;
import com.solnodex.mob.Player;
import com.solnodex.tile.TileGrid;

import org.lwjgl.util.vector.Vector2f;

/**
 * The view: its position is the top-left of the screen in world pixels.
 */
public class Camera {

	private Vector2f position = new Vector2f();
	private Player player;
	
	public Camera(Player player) {
		this.player = player;
		player.initCamera(this);
	}
	
	public Vector2f getPosition() {
		return position;
	}
	
	/**
	 * Centres the view on the player, held within the map.
	 */
	public void move(TileGrid grid) {
		position.x = clamp(player.getX() + Artist.TILE_SIZE / 2 - Artist.getWidth() / 2, grid.getTilesWide() * Artist.TILE_SIZE - Artist.getWidth());
		position.y = clamp(player.getY() + Artist.TILE_SIZE / 2 - Artist.getHeight() / 2, grid.getTilesHigh() * Artist.TILE_SIZE - Artist.getHeight());
	}
	
	private static float clamp(float value, float max) {
		return Math.max(0, Math.min(value, max));
	}
}
