/*
 * Holds players in the order they were added, and passes each update() or draw() call on to every
 * one of them in that order.
 */
package com.solnodex.helpers;

import com.solnodex.mob.Player;

import java.util.ArrayList;

/**
 * Updates and draws every player added to it.
 */
public class PlayerUpdater {

	private ArrayList<Player> players = new ArrayList<Player>();
	
	public void add(Player player) {
		players.add(player);
	}
	
	public void update() {
		for (Player p : players) {
			p.update();
		}
	}
	
	public void draw() {
		for (Player p : players) {
			p.draw();
		}
	}
}
