package com.solnodex.mob;

import com.solnodex.statemanager.Game;
import com.solnodex.tile.TileGrid;

import java.net.InetAddress;

/**
 * A player with the address and port it plays from; the game plays on one machine, with null and
 * -1.
 */
public class PlayerMP extends Player {

	public InetAddress ipAddress;
	public int port;
	
	public PlayerMP(int tileX, int tileY, TileGrid grid, Game game, boolean controller, String username, InetAddress ipAddress, int port) {
		super(grid.getTile(tileX, tileY), grid, game, controller, username);
		this.ipAddress = ipAddress;
		this.port = port;
	}
}
