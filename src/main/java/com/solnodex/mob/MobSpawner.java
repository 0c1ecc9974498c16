package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

import java.util.ArrayList;
import java.util.Random;

/**
 * Brings zombies at night, on the ground in view, and keeps them going.
 */
public class MobSpawner {

	private static final int MAX_ZOMBIES = 5;
	private TileGrid grid;
	public ArrayList<Zombie> zombies = new ArrayList<Zombie>();
	private Random random = new Random();
	private int nextId = 0;
	
	public MobSpawner(TileGrid grid) {
		this.grid = grid;
	}
	
	public void update(Player player) {
		if (Sky.time == Sky.night && zombies.size() < MAX_ZOMBIES && random.nextInt(300) == 0) {
			int x = (int) Player.xPlayerPos + random.nextInt(Artist.getWidth() / Artist.TILE_SIZE + 1);
			// The highest tile that is not air; a column with none is skipped
			for (int y = 0; x < grid.getTilesWide() && y < grid.getTilesHigh(); y++) {
				if (grid.getTile(x, y).getType() != TileType.AIR) {
					zombies.add(new Zombie(nextId++, grid.getTile(x, y - 1), grid, player));
					break;
				}
			}
		}
		for (int i = 0; i < zombies.size(); i++) {
			zombies.get(i).update();
		}
		// By day a zombie removes itself once out of view, and at any time once its health is gone
		zombies.removeIf(Zombie::isRemoved);
	}
	
	public void draw() {
		for (Zombie z : zombies) {
			z.draw();
		}
	}
}
