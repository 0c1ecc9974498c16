/*
 * Applies tile rules around the player's position on each update while the game is not paused.
 * Sand falls one cell into air below it. Cactus tiles switch between top and trunk forms, or turn
 * to air when unsupported. Scanning stops after the first cactus change.
 */
package com.solnodex.helpers;

import com.solnodex.mob.Player;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;

public class Checker {
	private TileGrid grid;
	private int timerSand = 0;
	/**
	 * timerSand grows by one for each scanned cell where sand does not fall, so one update's scan
	 * can pass 150 many times over.
	 */
	private int timeSand = 150;
	public Checker(TileGrid grid)
	{
		this.grid = grid;
	}
	public void update()
	{
		int x0 = (int)Player.xPlayerPos - 1;
		// With a 1024 by 720 window this is 18 tiles right of the player, and y1 below is 12, from
		// 784 / 64 rounded down.
		int x1 = (int)Player.xPlayerPos + (Artist.getWidth()+Artist.TILE_SIZE * 2) / Artist.TILE_SIZE;
		int y0 = (int)Player.yPlayerPos - 1;
		int y1 = (int)Player.yPlayerPos + (Artist.getHeight()+Artist.TILE_SIZE) / Artist.TILE_SIZE;
		if(x0 < 0)
			x0 = 0;
		if(y0 < 0)
			y0 = 0;
		if(x1 >= grid.getTilesWide())
			x1 = grid.getTilesWide();
		if(y1 >= grid.getTilesHigh())
			y1 = grid.getTilesHigh();
		if (!Artist.paused) {
			// The scan reaches 768 cells beyond the clamped bounds on every side, so many indices
			// fall outside the map and are skipped by the catch.
			for(int x = x0 -Artist.TILE_SIZE * 12; x < x1+Artist.TILE_SIZE * 12; x++)
			{
				for(int y = y0 -Artist.TILE_SIZE * 12; y < y1+Artist.TILE_SIZE * 12; y++){
					 try
					 {
						// y + 1 is the cell below, because rows grow downward on screen; a fall
						// resets the shared timer.
						if(grid.map[x][y].getType() == TileType.SAND && grid.map[x][y+1].getType() == TileType.AIR && timerSand>=timeSand)
						{
							grid.setTile(x,y,TileType.AIR);
							grid.setTile(x,y+1,TileType.SAND);
							timerSand = 0;
						}else{
							timerSand++;
						}
						if(grid.map[x][y].getType() == TileType.CACTUS && grid.map[x][y-1].getType() == TileType.AIR)
						{
							grid.setTile(x,y,TileType.CACTUS_TOP);
							return;
						}
						if(grid.map[x][y].getType() == TileType.CACTUS_TOP && grid.map[x][y-1].getType() == TileType.CACTUS_TOP)
						{
							grid.setTile(x,y,TileType.CACTUS);
							return;
						}
						// A cactus or cactus top resting on anything other than sand or cactus
						// becomes air, so an unsupported column clears one tile per update.
						if(grid.map[x][y].getType() == TileType.CACTUS && grid.map[x][y+1].getType() != TileType.SAND && grid.map[x][y+1].getType() != TileType.CACTUS && grid.map[x][y+1].getType() != TileType.CACTUS_TOP)
						{
							grid.setTile(x,y,TileType.AIR);
							return;
						}
						if(grid.map[x][y].getType() == TileType.CACTUS_TOP && grid.map[x][y+1].getType() != TileType.SAND && grid.map[x][y+1].getType() != TileType.CACTUS && grid.map[x][y+1].getType() != TileType.CACTUS_TOP)
						{
							grid.setTile(x,y,TileType.AIR);
							return;
						}
					 }catch(Exception e)
					 {
						 //Positions outside the map are skipped
					 }
				}
			}
		}
		
	}
	
}
