/*
 * Runs the player each frame: keyboard movement with gravity and jumping, mouse-driven tile
 * breaking and placing, inventory pickup, chained TNT blasts, dropped-item upkeep, and drawing of
 * the sprite, health bar and death overlay. update() reads input, moves the player, sets the sky
 * scroll speeds, records the tile under the mouse in blockX and blockY, then hands off to
 * destroyTile() or setTile(), which read those same coordinates. Health, death, inventory and the
 * debug coordinates are static, so every Player instance shares them and each new Player resets
 * them. initCamera() must be called before the first update(), because update() reads the camera
 * position.
 */
package com.solnodex.mob;

import com.solnodex.entity.Camera;
import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;
import com.solnodex.helpers.Clock;
import com.solnodex.helpers.InputHandler;
import com.solnodex.inventory.Inventory;
import com.solnodex.sky.Sky;
import com.solnodex.statemanager.Game;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileDrop;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.tool.ToolType;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

public class Player extends Mob {

	
	
	//Stats

	private static float health;
	/**
	 * Full health as set by the constructor; the current health is clamped to it and divided by it
	 * for the bar width.
	 */
	private static float startHealth;
	/**
	 * Once set, it is never cleared in this class; it stops movement, input handling and the HUD,
	 * and turns on the death overlay.
	 */
	private static boolean dead;
	private static int width, height;

	//Drawing
	
	public Texture texture, healthBackground, healthForeground, healthBorder;
	
	//Animation

	public Texture playerRight;
	public Texture playerRight2;
	public Texture playerRight3;

	public Texture playerLeft;
	public Texture playerLeft2;
	public Texture playerLeft3;
	
	//Booleans
	
	private boolean walking = false; // Walking animation
	/**
	 * Set when a downward move collides (landed) and checked before a jump is allowed.
	 */
	public static boolean onGround;
	
	/**
	 * Animation clock: grows by delta * 5.8 each update and wraps to 0 once it reaches 7500;
	 * draw() uses anim % 20 to alternate the walking frames.
	 */
	private float anim = 0;
	private float xa = 0;
	private float ya = 0;

	
	//Movement 
	
	public float speed = 34.800003F;
	/**
	 * Positive values move the player up: each update subtracts delta * gravity, and the vertical
	 * step is -delta * upwardsVelocity * 6.4.
	 */
	private float upwardsVelocity = 0;
	private float gravity = 2.088F;
	
	//Interaction
	
	private boolean isJumping = false;
	/**
	 * Holds the right button's state from the previous update, so that one press places only one
	 * tile.
	 */
	private boolean rightMouseButtonDown = false;
	/**
	 * Grows while the left button holds a breakable tile, and goes back to 0 on any button
	 * release, when a tile breaks, or when TNT goes off.
	 */
	private static float breakTimer = 0f;
	private Camera camera;
	
	//Inventory
	
	private static Inventory inventory;
	
	//Core
	
	private Game game;

	//Debug Information
	
	public static float xPlayerPos = 0;
	public static float yPlayerPos = 0;
	public static float blockX = 0;
	public static float blockY = 0;
	

	
	
	/**
	 * Tiles broken by this player, which are updated, pruned and drawn by this player.
	 */
	public ArrayList<TileDrop> dropList = new ArrayList<TileDrop>();

	public boolean controller;
	
	public String username;

	/**
	 * Sets the position to the start tile and loads every texture. It also resets the shared
	 * health and replaces the shared inventory, so creating a second Player wipes the first one's
	 * items.
	 */
	public Player(Tile startTile, TileGrid grid, Game game, boolean controller, String username) {
		init(grid);
		this.game = game;
		x = startTile.getX();
		y = startTile.getY();
		width = 64;
		height = 64;

		// Health
		health = 100f;
		startHealth = health;

		// Animations
		this.playerRight = Artist.quickLoad("player/player_right/player_right");
		this.playerRight2 = Artist.quickLoad("player/player_right/player_right2");
		this.playerRight3 = Artist.quickLoad("player/player_right/player_right3");

		this.playerLeft = Artist.quickLoad("player/player_left/player_left");
		this.playerLeft2 = Artist.quickLoad("player/player_left/player_left2");
		this.playerLeft3 = Artist.quickLoad("player/player_left/player_left3");
		
		this.healthBackground = Artist.quickLoad("ui/healthBackground");
		this.healthForeground = Artist.quickLoad("ui/healthForeground");
		this.healthBorder = Artist.quickLoad("ui/healthBorder");
		

		
		this.texture = playerRight;
		
		inventory = new Inventory();
		
		this.controller = controller;
		
		this.username = username;
	}

	/**
	 * Sets the position directly, with no collision check.
	 */
	public void teleport(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public void initCamera(Camera camera) {
		this.camera = camera;
	}

	/**
	 * Movement and interaction run only while the player is alive, the game isn't paused and the
	 * inventory is closed. The health clamp, inventory key handling and dropped-item updates run
	 * outside that block.
	 */
	@Override
	public void update() {
		if (!dead && !Artist.paused && !inventory.isOpen) {
			xa = 0;
			ya = 0;

			// Animation
			if (anim < 7500)
				anim += Clock.delta()* 5.8f;
			else
				anim = 0;
			
			// Left and Right
			if(controller){
				if (Keyboard.isKeyDown(Keyboard.KEY_D) || Keyboard.isKeyDown(Keyboard.KEY_RIGHT)) {
					// Horizontal step scales with frame time; a key pressed to the right wins when
					// both directions are held.
					xa += Clock.delta() * speed;
				} else if (Keyboard.isKeyDown(Keyboard.KEY_A) || Keyboard.isKeyDown(Keyboard.KEY_LEFT)) {
					xa -= Clock.delta() * speed;
				}
			}
				
			//Accelerate to Fall
			upwardsVelocity -= Clock.delta() * gravity;
			// Worked example: with delta 0.016 just after a jump, upwardsVelocity drops from 10 to
			// about 9.97, giving ya ≈ -1.02, a small upward step; once upwardsVelocity turns
			// negative, ya turns positive and the player falls.
			ya -= Clock.delta() * (upwardsVelocity * 6.4f);

			// A positive ya is downward, since blockY grows down the screen. A downward collision
			// means the player has landed.
			if (collision(0, ya) && ya > 0) {
				upwardsVelocity = 0;
				onGround = true;
			} else if (collision(0, ya) && ya < 0) {
				// A head-on upward collision stops the rise and returns early, which skips
				// horizontal movement and interaction for this update.
				upwardsVelocity = 0;
				onGround = false;
				return;
			} else if (!collision(0, ya) && Math.floor(ya) > 0) {
				onGround = false;
			}
			// Jumping
			if(controller){
				if ((Keyboard.isKeyDown(Keyboard.KEY_W) || Keyboard.isKeyDown(Keyboard.KEY_UP) || Keyboard.isKeyDown(Keyboard.KEY_SPACE))
						&& onGround) {
					// Clearing a downward step keeps the player from sinking into the ground on
					// the jump update.
					if (ya < 0) 
						ya = 0;
					isJumping = true;
					onGround = false;
				}
			}
			// Handles Launching
			if (isJumping) {
				// The jump takes effect through upwardsVelocity on the next update; this update
				// returns before the player moves.
				upwardsVelocity = 10;
				isJumping = false;
				return;
			}

			// Within the first eight tiles the background layers stay still. Beyond them, they
			// scroll opposite to free horizontal movement, with the hill layer moving faster than
			// the mountain layer.
			if (x < 8 * Artist.TILE_SIZE) {
				Sky.SCROLL_SPEED_GRASSHILL = 0f;
				Sky.SCROLL_SPEED_GRASSMOUNTAIN = 0f;
			} else {
				// Background Moving
				if (xa > 0 && !collision(xa, 0)) {
					Sky.SCROLL_SPEED_GRASSHILL = -5f;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = -2f;
				} else if (xa < 0 && !collision(xa, 0)) {
					Sky.SCROLL_SPEED_GRASSHILL = 5f;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = 2f;
				} else {
					Sky.SCROLL_SPEED_GRASSHILL = 0f;
					Sky.SCROLL_SPEED_GRASSMOUNTAIN = 0f;
				}
			}
			// Updates Position
			if (xa != 0 || ya != 0) {
				move(xa, ya);
			}
			if (xa != 0)
				walking = true;
			else
				walking = false;

			// Interactions
			if (Mouse.isButtonDown(0))
				destroyTile();
			// Placement fires only on the update the right button goes down, not while it is held.
			if (Mouse.isButtonDown(1) && !rightMouseButtonDown)
				setTile();
			rightMouseButtonDown = Mouse.isButtonDown(1);

			// Drains queued mouse events; any button release resets the break progress, so
			// breaking needs one continuous hold.
			while (Mouse.next()) {
				if (Mouse.getEventButton() > -1) {
					if (!Mouse.getEventButtonState()) {
						breakTimer = 0f;
					}
				}
			}
			//Manage Debug Information
			xPlayerPos = Math.round(camera.getPosition().x / Artist.TILE_SIZE);
			yPlayerPos = Math.round(camera.getPosition().y / Artist.TILE_SIZE);
			// Tile under the cursor in world tiles. LWJGL measures Mouse.getY() from the bottom of
			// the window, so it is flipped against the screen height before adding the camera
			// offset.
			blockX = (int) (camera.getPosition().x + Mouse.getX()) / Artist.TILE_SIZE;
			blockY = (int) (camera.getPosition().y + (Artist.getHeight() - Mouse.getY()))/ Artist.TILE_SIZE;
		}
		if (health > startHealth) {
			health = startHealth;
		}
		// Health of 0 or below marks death.
		if (health <= 0) {
			health = 0;
			dead = true;
		}
		// Inventory
		if (!dead && !Artist.paused) {
			InputHandler.scrollHandle();
			InputHandler.keyHandle(game);
		}
		// Drops update first, then the ones flagged as removed are taken out of the list.
		for (int i = 0; i < dropList.size(); i++) {
			dropList.get(i).update();
		}
		for (int i = 0; i < dropList.size(); i++) {
			if (dropList.get(i).isRemoved())
				dropList.remove(i);
		}

	}

	private Audio explosionSound = AudioHelper.quickLoad("explode");
	/**
	 * Called every update while the left button is held. It draws a crack overlay and advances
	 * breakTimer until the timer reaches the tile's strength, then breaks the tile. Tiles with
	 * strength 0 never advance and never break. Any exception, such as a cursor outside the grid,
	 * is caught and logged.
	 */
	private void destroyTile() {
		try {
			// Crack overlays are drawn only for tiles stronger than 1. The branches are tested in
			// order and the first matching range picks the frame; the bounds are multiples of
			// strength / 9, with break1 shown while the timer is at most 5.
			if (grid.getTile((int) blockX, (int) blockY).getType().strength > 1) {
				// Breaks frame 1 block
				if (breakTimer <= 5) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break1"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 2 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength / 9))
						&& (breakTimer <= (grid.getTile((int) blockX,
								(int) blockY).getType().strength / 9) * 2)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break2"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 3 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength / 9))
						&& (breakTimer <= (grid.getTile((int) blockX,
								(int) blockY).getType().strength / 9) * 3)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break3"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 4 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength / 9))
						&& (breakTimer <= (grid.getTile((int) blockX,
								(int) blockY).getType().strength / 9) * 4)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break4"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 5 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength / 9))
						&& (breakTimer <= (grid.getTile((int) blockX,
								(int) blockY).getType().strength / 9) * 5)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break5"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 6 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength / 9))
						&& (breakTimer <= (grid.getTile((int) blockX,
								(int) blockY).getType().strength / 9) * 6)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break6"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 7 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength / 9))
						&& (breakTimer <= (grid.getTile((int) blockX,
								(int) blockY).getType().strength / 9) * 7)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break7"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 8 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength / 9) * 7)
						&& (breakTimer <= grid.getTile((int) blockX,
								(int) blockY).getType().strength)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break8"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
				// Breaks frame 9 block
				else if ((breakTimer >= (grid.getTile((int) blockX,
						(int) blockY).getType().strength))
						&& (breakTimer <= grid.getTile((int) blockX,
								(int) blockY).getType().strength)) {
					Artist.drawQuad(Artist.quickLoad("tiles/break/break9"),
							blockX * Artist.TILE_SIZE, blockY * Artist.TILE_SIZE, Artist.TILE_SIZE, Artist.TILE_SIZE);
				}
			}
			
			//Check if type is TNT
			if ((breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength && grid.getTile((int) blockX, (int) blockY).getType() == TileType.TNT)) {
				//Break TNT
				explosionSound.playAsSoundEffect(1.0f, 1.0f, false);
				// The TNT tile is replaced by the blast itself, so it neither goes to the
				// inventory nor leaves a drop.
				explodeTNT((int)blockX, (int)blockY);
				breakTimer = 0;
			}
			//Check if type is normal and has a strength
			else if ((breakTimer >= grid.getTile((int) blockX, (int) blockY).getType().strength) && (grid.getTile((int) blockX, (int) blockY).getType().strength != 0)) {
				//Gives the block to the inventory
				giveBlockToInv();
				inventory.initTypes();
				grid.getTile((int) blockX, (int) blockY).getType().placeSound.playAsSoundEffect(1.0f, 1.0f, false);
				dropList.add(new TileDrop(dropList.size(), grid.getTile((int) blockX, (int) blockY), grid.getTile((int) blockX, (int) blockY).getType(), grid, this));
				grid.setTile((int) blockX, (int) blockY, TileType.AIR);
				breakTimer = 0;
			}
			//Adds the break timer
			else if (((grid.getTile((int) blockX, (int) blockY).getType().strength != 0))) {
				breakTimer += Clock.delta() * 5.8f;
			}
		} catch (Exception e) {
			System.err.println("Cannot destroy block!");
		}
	}

	/**
	 * Places the selected hotbar tile at the cursor. The target must be buildable, the selection
	 * must not be AIR, and at least one of the four orthogonal neighbours must be non-air, so
	 * blocks can't float. Errors such as edges of the grid are caught and logged.
	 */
	private void setTile() {
		TileType selectedType = inventory.invBar[inventory.selected].tile_type;
		try {
			if (grid.getTile((int) blockX, (int) blockY).getType().buildable) {
				// If a neighbouring tile is not air
				if (selectedType != TileType.AIR && ((
					(grid.getTile((int) blockX, (int) blockY + 1).getType() != TileType.AIR)
					|| (grid.getTile((int) blockX, (int) blockY - 1).getType() != TileType.AIR)
					|| (grid.getTile((int) blockX + 1, (int) blockY).getType() != TileType.AIR)
					|| (grid.getTile((int) blockX - 1, (int) blockY).getType() != TileType.AIR)))) {
					// Place block
					inventory.invBar[inventory.selected].stack--;
					grid.setTile((int) blockX, (int) blockY, selectedType);
					selectedType.placeSound.playAsSoundEffect(1.0f, 1.0f, false);
				}
			}
		} catch (Exception e) {
			System.err.println("Cannot place block!");
		}
	}

	/**
	 * Picks what the inventory gets for the tile under the cursor: every grass variant yields one
	 * DIRT, CACTUS_TOP yields CACTUS, LEAVES yield nothing, and any other tile yields itself.
	 */
	private void giveBlockToInv() {
		if ((grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS) 
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_TOP)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_TOPRIGHT)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_RIGHT)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_BOTTOMRIGHT)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_BOTTOM)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_BOTTOMLEFT)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_LEFT)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_TOPLEFT)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_TOPALL)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_BOTTOMALL)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_LEFTALL)
				&& (grid.getTile((int) blockX, (int) blockY).getType() != TileType.GRASS_RIGHTALL)
				) {
			if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.LEAVES) {
				// AIR with a count of 0 can't match an existing stack and leaves an empty slot as
				// it was, so leaves add no item.
				addItemBar(TileType.AIR, 0);
			}
			else if (grid.getTile((int) blockX, (int) blockY).getType() == TileType.CACTUS_TOP) {
				addItemBar(TileType.CACTUS, 1);
			}
			else {
				addItemBar(grid.getTile((int) blockX, (int) blockY).getType(), 1);
			}
		} else {
			addItemBar(TileType.DIRT, 1);
		}
	}

	/**
	 * Scans slots in order and uses the first one that either holds the same tile type with room
	 * left, or is empty with no tool. An empty slot that comes before a matching stack is filled
	 * first: with slot 0 empty and slot 1 holding 5 DIRT, new dirt goes to slot 0. If the index
	 * runs past the end of invBar, the caught exception hands the item to addItemBag.
	 */
	public static void addItemBar(TileType tile, int stack) {
		for (int i = 0; i < inventory.invBag.length; i++) {
			try {
				if ((inventory.invBar[i].tile_type == tile)
						&& (tile != TileType.AIR)
						&& (inventory.invBar[i].tool_type == ToolType.NONE)
						&& ((inventory.invBar[i].stack + stack) <= inventory.maxStackSize)) {
					inventory.invBar[i].tile_type = tile;
					inventory.invBar[i].stack += stack;
					return;
				} else if ((inventory.invBar[i].tile_type == TileType.AIR)
						&& (inventory.invBar[i].tool_type == ToolType.NONE)) {
					inventory.invBar[i].tile_type = tile;
					inventory.invBar[i].stack += stack;
					return;
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				addItemBag(tile, stack);
				return;
			}
		}
	}

	/**
	 * Same first-fit rule as addItemBar, applied to the bag. If no slot qualifies, the item is
	 * dropped without notice.
	 */
	private static void addItemBag(TileType tile, int stack) {
		for (int i = 0; i < inventory.invBag.length; i++) {
			if ((inventory.invBag[i].tile_type == tile)
					&& (tile != TileType.AIR)
					&& ((inventory.invBag[i].stack + stack) <= inventory.maxStackSize)
					&& (inventory.invBag[i].tool_type == ToolType.NONE)) {
				inventory.invBag[i].tile_type = tile;
				inventory.invBag[i].stack += stack;
				return;
			} else if ((inventory.invBag[i].tile_type == TileType.AIR)
					&& (inventory.invBag[i].tool_type == ToolType.NONE)) {
				inventory.invBag[i].tile_type = tile;
				inventory.invBag[i].stack += stack;
				return;
			}
		}
	}
	//Explode TNT
	public void explodeTNT(int x, int y) {
        try {
            //Sets self to air
            grid.setTile(x, y, TileType.AIR);
            //Check around and sets neighbors to air if strength isn't 0
            if (grid.getTile(x + 1, y).getType().strength != 0) {
                if (grid.getTile(x + 1, y).getType() != TileType.TNT) {
                    grid.setTile(x + 1, y, TileType.AIR);
                } else {
                    explodeTNT(x + 1, y);
                }
            }
            if (grid.getTile(x - 1, y).getType().strength != 0) {
                if (grid.getTile(x - 1, y).getType() != TileType.TNT) {
                    grid.setTile(x - 1, y, TileType.AIR);
                } else {
                    explodeTNT(x - 1, y);
                }
            }
            if (grid.getTile(x, y + 1).getType().strength != 0) {
                if (grid.getTile(x , y + 1).getType() != TileType.TNT) {
                    grid.setTile(x , y + 1, TileType.AIR);
                } else {
                    explodeTNT(x,y+ 1);
                }
            }
            if (grid.getTile(x,y-1).getType().strength != 0) {
                if (grid.getTile(x, y -1).getType() != TileType.TNT) {
                    grid.setTile(x , y - 1, TileType.AIR);
                } else {
                    explodeTNT(x , y - 1);
                }
            }
            if (grid.getTile(x + 1, y + 1).getType().strength != 0) {
                if (grid.getTile(x + 1, y + 1).getType() != TileType.TNT) {
                    grid.setTile(x + 1, y + 1, TileType.AIR);
                } else {
                    explodeTNT(x + 1, y + 1);
                }
            }
            if (grid.getTile(x - 1, y +1).getType().strength != 0) {
                if (grid.getTile(x - 1,y + 1).getType() != TileType.TNT) {
                    grid.setTile(x - 1, y + 1, TileType.AIR);
                } else {
                    explodeTNT(x - 1, y + 1);
                }
            }
            if (grid.getTile(x + 1, y -1).getType().strength != 0) {
                if (grid.getTile(x + 1, y - 1).getType() != TileType.TNT) {
                    grid.setTile(x + 1, y - 1, TileType.AIR);
                } else {
                    explodeTNT(x + 1 , y - 1);
                }
            }
            if (grid.getTile(x - 1,y - 1).getType().strength != 0) {
                if (grid.getTile(x - 1, y -1).getType() != TileType.TNT) {
                    grid.setTile(x - 1, y - 1, TileType.AIR);
                } else {
                    explodeTNT(x - 1 , y - 1);
                }
            }
        } 
        catch(Exception e){
        	
        }
    }
	//Debug information and inventory
	private static float deathAlpha = 0.0f;
	/**
	 * Static HUD pass. While alive and not paused, it draws the tile coordinates, the FPS and the
	 * inventory. Once dead, it fades in a black overlay and then shows the death text.
	 */
	public static void debugInformation() {
		if (!dead && !Artist.paused) {
			DecimalFormat df = new DecimalFormat("#.#");
			Artist.fontRenderer.drawString(Artist.getWidth() - 170, 5, "X: " + df.format(xPlayerPos) + ", Y: " + df.format(yPlayerPos));
			Artist.fontRenderer.drawString(Artist.getWidth() - 170, 30, "FPS: "+ Clock.getFPS());
			inventory.draw();
			inventory.update();
		}
		if (dead) {
			// Draws a black screen on player death
			if (deathAlpha != 0.85f) {
				// Each call adds 0.03, and the clamp below pins it at 0.85. The message appears
				// only after the clamp has made the value exactly 0.85.
				deathAlpha += 0.03F;
			}
			if (deathAlpha > 0.85f) {
				deathAlpha = 0.85f;
			}
			Artist.drawQuad(0f, 0f, 0f, deathAlpha, 0, 0,
					Artist.getWidth(), Artist.getHeight());
			if (deathAlpha == 0.85f) {
				//Show death message.
				Artist.fontRenderer.drawString((Artist.getWidth() / 2) - (("You are dead!".length()*8/2)), 225, "You are dead!");
			}
		}
	}
	
	/**
	 * Counts drawn frames at full health, so the health bar stays visible for a while after
	 * healing.
	 */
	private int timerShowHealth = 0;
	private int timeShowHealth = 150;
	private boolean hasShownHealth = false;
	/**
	 * Draws dropped items, then the player sprite chosen by facing. dir 3 uses the right-facing
	 * textures and dir 2 the left-facing ones; any other value keeps the previous texture. While
	 * walking, anim % 20 above 10 picks frame 2 and otherwise frame 3. A dead player is drawn
	 * rotated by 90 or 270 degrees and 16 pixels lower.
	 */
	@Override
	public void draw() {
		//Drawing Dropped Items
		for (int i = 0; i < dropList.size(); i++) {
			dropList.get(i).draw();
		}
		//Drawing player for Facing Direction
		if (this.dir == 3) {
			texture = playerRight;
			if (walking) {
				if (anim % 20 > 10f)
					texture = playerRight2;
				else
					texture = playerRight3;
			}
		} 
		else if (this.dir == 2) 
		{
			texture = playerLeft;
			if (walking) {
				if (anim % 20 > 10f)
					texture = playerLeft2;
				else
					texture = playerLeft3;
			}
		}
		//Sets rotation if dead
		if (dead && dir == 2) {
			Artist.drawQuad(texture, x, y + 16f, width, height, 90f);
		}
		else if (dead && dir == 3) {
			Artist.drawQuad(texture, x, y + 16f, width, height, 270f);
		}
		else{
			//Draw player
			Artist.drawQuad(texture, x, y, width, height);
		}
		//Draw Health Bar
		if(health != 100){
			// Any damage restarts the countdown, so the bar stays up while hurt. After healing to
			// 100, it stays up for about 151 more unpaused frames with the inventory closed.
			hasShownHealth = false;
			timerShowHealth = 0;
			renderHealthBar();
		}
		else if(timerShowHealth <= timeShowHealth){
			renderHealthBar();
		}
		if(!hasShownHealth && !inventory.isOpen && !Artist.paused){
			timerShowHealth++;
		}
		if(timerShowHealth >= timeShowHealth + 1){
			hasShownHealth = true;
		}
	}
	//Draws health
	private void renderHealthBar() {
		if (!dead) {
			float healthPercentage = health / startHealth;
			Artist.drawQuad(healthBackground, x, y - 12, width, 8);
			Artist.drawQuad(healthForeground, x, y - 12, width * healthPercentage, 8);
			Artist.drawQuad(healthBorder, x, y - 12, width, 8);
		}
	}
	public String getUsername(){
		return username;
	}
	public static boolean isDead(){
		return dead;
	}
}
