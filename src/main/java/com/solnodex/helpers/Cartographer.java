package com.solnodex.helpers;

import com.solnodex.statemanager.Game;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileType;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The main class for loading and saving tile maps.
 * @see Game
 *
 */
public class Cartographer {

	/**
	 * Saves a map to disk to be loaded later.
	 * 
	 * @see Cartographer#loadMap(String, Game)
	 * @param mapName The name of the map (this is also applied to the player's data when applicable)
	 * @param game The {@link Game} instance to save
	 */
	public static void saveMap(final String mapName, final Game game) {
		//Create a new thread so the game doesn't lock up while saving the map
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				//Indicate to the user that we are busy working
				Artist.savingMap = true;
				// Pausing stops Checker's tile updates while this thread reads the grid.
				Artist.paused = true;
				System.out.println("Saving map " + mapName + "...");
				
				//Check our operation system to know where to store the map data, and then assemble the folders
				String OS = (System.getProperty("os.name")).toLowerCase();
				File f = new File("");
				// "mac" is checked first; Windows saves go under the APPDATA environment variable
				// instead of the home directory.
				if (OS.contains("mac")) {
					f = new File(getUserHome(), "Library/Application Support/.tilecrafer/saves/");
				} else if (OS.contains("inux") || OS.contains("nix")) {
					f = new File(getUserHome(), ".tilecrafter/saves/");
				} else if (OS.contains("win")) {
					f = new File(System.getenv("APPDATA") + "/.tilecrafter/saves/");
				}
				// Makes any missing parent folders so the FileWriter below can create the file.
				f.mkdirs();
				
				//Find the map file; writing to it creates it if it does not exist yet
				File file = new File("");
				if (OS.contains("mac")) {
					file = new File(getUserHome(), "Library/Application Support/.tilecrafer/saves/" + mapName);
				} else if (OS.contains("inux") || OS.contains("nix")) {
					file = new File(getUserHome(), ".tilecrafter/saves/" + mapName);
				} else if (OS.contains("win")) {
					file = new File(System.getenv("APPDATA") + "/.tilecrafter/saves/" + mapName);
				}
				//Write the data to disk
				try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
					//The string where we build the data
					String mapData = "";
					//Loop through all of the possible tile positions
					for (int i=0; i<game.grid.getTilesWide(); i++) {
					  //Append each tile type to the string
					  //The .getTileID() method turns a tile into an integer 
					  for (int j=0 ; j<game.grid.getTilesHigh(); j++) {
						  // Written column by column: every row of column 0, then column 1 and so
						  // on, each value being the tile type's ordinal followed by a comma.
						  mapData += getTileID(game.grid.getTile(i,j)) + ",";
					  }
					  //Write all of our data to disk and then start a new row
					  bw.write(mapData);
					  bw.flush();
					  mapData = "";
					}
				} catch (IOException e) {
					e.printStackTrace();
					System.err.println("Saving the map failed!!");
				}
				
				//Now let's save the player data
				String data = "";
				//Add the data and separate them with a comma
				//Cast the player positions to an int
				data += (int)game.player.getX() + ",";
				data += (int)game.player.getY() + ",";
				// The trailing comma leaves an empty last field that String.split drops, so
				// loadMap sees three values: x, y and direction.
				data += game.player.getDir() + ",";
				
				//Save it to a file, use the same parent folder though
				File file2 = new File("");
				if (OS.contains("mac")) {
					file2 = new File(getUserHome(), "Library/Application Support/.tilecrafer/saves/" + mapName + "_data0" );
				} else if (OS.contains("inux") || OS.contains("nix")) {
					file2 = new File(getUserHome(), ".tilecrafter/saves/" + mapName + "_data0");
				} else if (OS.contains("win")) {
					file2 = new File(System.getenv("APPDATA") + "/.tilecrafter/saves/" + mapName + "_data0");
				}
				try (BufferedWriter bw = new BufferedWriter(new FileWriter(file2))) {
					  bw.write(data);
				} catch (IOException e) {
					e.printStackTrace();
					System.err.println("Saving the player data failed!!");
				}
				System.out.println("Done saving the map " + mapName + "!");
				//Let the player continue if we have not crashed yet
				Artist.paused = false;
				Artist.savingMap = false;
			}
			
		});
		//Now let's start this work on its own thread
		t.start();
	}
	
	/**
	 * Loads a saved map file from disk.
	 * 
	 * @see Cartographer#saveMap(String, Game)
	 * @param mapName The map you want to load
	 * @param game The game with starting parameters, the map file will load into the game.
	 */
	public static void loadMap(String mapName, Game game) {
		System.out.println("Loading map " + mapName + "...");
		//The operating system folder reader
		String OS = (System.getProperty("os.name")).toLowerCase();
		
		//Load the file
		File file = new File("");
		//Put it in the right folder depending on the OS
		if (OS.contains("mac")) {
			file = new File(getUserHome(), "Library/Application Support/.tilecrafer/saves/" + mapName);
		} else if (OS.contains("inux") || OS.contains("nix")) {
			file = new File(getUserHome(), ".tilecrafter/saves/" + mapName);
		} else if (OS.contains("win")) {
			file = new File(System.getenv("APPDATA") + "/.tilecrafter/saves/" + mapName);
		}
		//Check to make sure that it exists and is not empty. If not, the player is starting a new map
		if (file.exists() && file.length() > 0) {
			//Load the data
			try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			    //Get the saved data and parse each value
				String[] data = br.readLine().split(",");
				//Loop through all the values
				for (int i=0; i<data.length; i++) {
					//Set the x and y positions
					int y = i / game.grid.getTilesHigh();
					// Reverses the save order: with 10 tiles high, index 23 goes to column 2, row
					// 3, that is setTile(2, 3).
					int x = i - (y * game.grid.getTilesHigh());
					//Place the tiles into the grid
					game.grid.setTile(y, x, getTileType(data[i]));
				}
			} catch (IOException e) {
				e.printStackTrace();
				System.err.println("Loading the map failed!!");
			}
		}
		
		//Now we need to load our player data, first find the file
		File file2 = new File("");
		if (OS.contains("mac")) {
			file2 = new File(getUserHome(), "Library/Application Support/.tilecrafer/saves/" + mapName + "_data0");
		} else if (OS.contains("inux") || OS.contains("nix")) {
			file2 = new File(getUserHome(), ".tilecrafter/saves/" + mapName + "_data0");
		} else if (OS.contains("win")) {
			file2 = new File(System.getenv("APPDATA") + "/.tilecrafter/saves/" + mapName + "_data0");
		}
		
		//Check to make sure it exists and is not empty
		if (file2.exists() && file2.length() > 0) {
			//Load it
			try (BufferedReader br = new BufferedReader(new FileReader(file2))) {
			    //Get the saved data and parse each value
				String[] data = br.readLine().split(",");

				//Teleport the player to its last location
				game.player.teleport(Integer.parseInt(data[0]), Integer.parseInt(data[1]));
				

				//Set the player to its last direction
				game.player.setDir(Integer.parseInt(data[2]));
			} catch (IOException e) {
				e.printStackTrace();
				System.err.println("Loading the player data failed!!");
			}
		}
	}
	
	/**
	 * Gets the tile type that an id identifies
	 * @param id The id to check
	 * @return The found tile type, air if none
	 */
	public static TileType getTileType(String id) {
		// Saved IDs are enum ordinals, so reordering or inserting TileType constants changes what
		// existing save files load as.
		return id != null ? TileType.values()[Integer.parseInt(id)] : TileType.AIR;
	}
	
	/**
	 * Get a tile's identifier.
	 * @param tile The tile to get the identifier for.
	 * @return A string identifier for the supplied tile
	 */
	public static String getTileID(Tile tile) {
		return tile != null ? String.valueOf(tile.getType().ordinal()) : "E";
	}
	
	//Get the user's home directory to help us find the saves folder
	private static File getUserHome() {
		return new File(System.getProperty("user.home"));
	}
}
