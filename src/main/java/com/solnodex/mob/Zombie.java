/*
 * A zombie mob that walks toward the player at night and away by day, applies its own gravity and
 * jumping, and draws itself with a walk animation and a health bar. update reads the shared
 * Sky.time and the Player view position, builds xa and ya, then hands them to the inherited move
 * and collision checks. draw reads the walking flag and anim counter that update leaves behind.
 * Nothing changes while the game is paused or the inventory is open.
 */
package com.solnodex.mob;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.sky.Sky;
import com.solnodex.tile.Tile;
import com.solnodex.tile.TileGrid;

import org.newdawn.slick.opengl.Texture;

public class Zombie extends Mob {
	
	private Texture texture;
	private Player player;
	
	/**
	 * Per-update displacement, cleared at the start of every unpaused update and rebuilt from
	 * walking and gravity.
	 */
	private float xa = 0, ya = 0;
	private boolean walking = false;
	private float anim = 0;
	
	public float speed = 24.36f;
	
	/**
	 * Positive values lift the zombie; each update lowers it by gravity times Clock.delta, and
	 * update turns it into ya scaled by 6.4.
	 */
	private float upwardsVelocity = 0;
	private float gravity = 2.088f;
	private boolean isJumping = false;
	
	public Texture zombieRight,zombieRight2,zombieRight3;
	public Texture zombieLeft,zombieLeft2,zombieLeft3;
	
	private int id = -1;
	private float health;
	private float startHealth;
	
	public Texture healthBackground,healthForeground,healthBorder;
	
	public Zombie(int id, Tile spawnTile, TileGrid grid, Player player){
		this.id = id;
		this.health = 100.0f;
		this.startHealth = health;
		zombieRight = Artist.quickLoad("mob/zombie/zombie_right/zombie_right");
		zombieRight2 = Artist.quickLoad("mob/zombie/zombie_right/zombie_right2");
		zombieRight3 = Artist.quickLoad("mob/zombie/zombie_right/zombie_right3");
		zombieLeft = Artist.quickLoad("mob/zombie/zombie_left/zombie_left");
		zombieLeft2 = Artist.quickLoad("mob/zombie/zombie_left/zombie_left2");
		zombieLeft3 = Artist.quickLoad("mob/zombie/zombie_left/zombie_left3");
		healthBackground = Artist.quickLoad("ui/healthBackground");
		healthForeground = Artist.quickLoad("ui/healthForeground");
		healthBorder = Artist.quickLoad("ui/healthBorder");
		texture = zombieRight;
		x = spawnTile.getX();
		y = spawnTile.getY();
		this.player = player;
		init(grid);
	}	
	
	@Override
	public void update() {
		update(player);
	}
	
	private void update(Player player) {
		if(!Artist.paused&&!Inventory.isOpen){
			xa = 0;
			ya = 0;
			
			// Grows with frame time and wraps to 0 past 7500; draw only uses it modulo 20 to pick
			// walk frames.
			if(anim<7500) anim+=Clock.delta()*5.8f;
			else anim = 0;
			
			// At night the step goes toward the player's x and by day away from it, scaled by
			// Clock.delta so distance follows frame time.
			if(Sky.time==Sky.night){
				if(player.getX() > this.x&&!collision(xa,0)) xa+=Clock.delta()*this.speed;
				else if(player.getX() < this.x&&!collision(xa,0)) xa-=Clock.delta()*this.speed;
				else xa = 0;
			}else if(Sky.time==Sky.day){
				if(player.getX() > this.x&&!collision(xa,0)) xa-=Clock.delta()*this.speed;
				else if(player.getX() < this.x&&!collision(xa,0)) xa+=Clock.delta()*this.speed;
				else xa = 0;
				
				// Visible tile columns around the player view; by day a zombie whose tile column
				// falls outside them is removed.
				int x0 = (int)Player.xPlayerPos-1;
				int x1 = (int)Player.xPlayerPos+Artist.getWidth()/Artist.TILE_SIZE+1;
				
				if(this.x/Artist.TILE_SIZE<x0){
					remove(this.getId());
				}else if(this.x/Artist.TILE_SIZE>x1){
					remove(this.getId());
				}
			}
			
			// With upwardsVelocity 10 and a delta of d, ya becomes -64d, so positive velocity
			// moves up (smaller y) until gravity turns ya positive and the zombie falls.
			this.upwardsVelocity -= Clock.delta()*this.gravity;
			this.ya-=Clock.delta()*(this.upwardsVelocity*6.4f);
			
			// Landing while falling zeroes the velocity, which jump needs before it allows a new
			// jump; hitting something above also ends the update early, so no horizontal step is
			// taken.
			if(collision(0,ya)&&ya>0){
		    	upwardsVelocity=0;
		    }else if(collision(0,ya)&&ya<0){
		        upwardsVelocity=0;
		        return;
		    }
		    
		    if(Sky.time==Sky.night&&player.getY() < this.y){
		    	jump();
			}
			
			if(collision(xa,0)){jump();}
			
			// A jump only sets the velocity and returns; the lift shows in ya on the next update.
			if(this.isJumping){
				this.upwardsVelocity = 10.0f;
				this.isJumping = false;
				return;
			}
		
			if(xa != 0 || ya != 0){move(xa,ya);}
			
			if(xa != 0) walking = true;
			else walking = false;
		}
	}
	
	/**
	 * Removes this zombie by its own id once health reaches 0 or below.
	 */
	public void damage(int amt,int id){
		health-=amt;
		if(health<=0) remove(this.getId());
	}
	
	public void jump(){
		// Only allowed when blocked vertically with zero vertical velocity, that is, resting on
		// something.
		if(collision(0,ya)&&upwardsVelocity==0){
			this.isJumping=true;
		}
	}
	
	@Override
	public void draw() {
		// The zombie is drawn only if its tile position lies strictly inside the view, widened by
		// one tile on each side.
		int x0 = (int)Player.xPlayerPos-1;
		int x1 = (int)Player.xPlayerPos+Artist.getWidth()/Artist.TILE_SIZE+1;
		int y0 = (int)Player.yPlayerPos-1;
		int y1 = (int)Player.yPlayerPos+Artist.getHeight()/Artist.TILE_SIZE+1;
		
		if(this.x/Artist.TILE_SIZE > x0&&this.x/Artist.TILE_SIZE < x1&&
		   this.y/Artist.TILE_SIZE > y0&&this.y/Artist.TILE_SIZE < y1){
			
			if(dir==3){
				texture = zombieRight;
				if(walking) {
					// Frames alternate every 10 anim units: anim 35 gives 15, above 10, so frame
					// 2; anim 47 gives 7, so frame 3.
					if(anim%20>10){
						texture = zombieRight2;
					}else{
						texture = zombieRight3;
					}
				}
			}else if(dir==2){
				texture = zombieLeft;
				if(walking) {
					if(anim%20>10){
						texture = zombieLeft2;
					}else{
						texture = zombieLeft3;
					}
				}
			}
			Artist.drawQuad(texture,this.x,this.y,64,64);
			
			// The bar appears once health differs from the starting 100.
			if(health!=100){
				renderHealthBar();
			}
		}
	}
	
	private void renderHealthBar(){
		// The foreground width follows remaining health: 40 of 100 gives 64 times 0.4 = 25.6
		// pixels; the border is drawn last so it sits over both.
		float healthPercentage = health/startHealth;
		Artist.drawQuad(healthBackground,this.x,this.y+6,64,8);
		Artist.drawQuad(healthForeground,this.x,this.y+6,64*healthPercentage,8);
		Artist.drawQuad(healthBorder,this.x,this.y+6,64,8);
	}
	
	public int getId(){
		return id;
	}
}
