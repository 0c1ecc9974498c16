/*
 * Runs the day/night cycle and draws the backdrop: a two-colour gradient, night stars, a sun or
 * moon on an arc, clouds and two layers of scrolling background panels. update advances dayFrame
 * to flip the static time byte, which Zombie also reads, and on a slower changeFrame tick eases
 * the sky colours and the static light level toward the current phase. draw renders back to front
 * and also moves clouds and panels. Both halt while paused or the inventory is open; update also
 * stops once the player is dead.
 */
package com.solnodex.sky;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.Clock;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.Player;

import java.util.ArrayList;
import java.util.Random;

import org.newdawn.slick.Color;
import org.newdawn.slick.opengl.Texture;

public class Sky {

	private Random random = new Random();

	// Byte values for day and night
	public static byte day = 0;
	public static byte night = 1;
	public static byte time = day; // Keeping the time of day in a byte

	/**
	 * Target top (first three) and bottom (second three) gradient colours for day; update moves r,
	 * g, b and r2, g2, b2 toward them.
	 */
	public float dayR = 0, dayG = .580392156862745f, dayB = 1,
			dayR2 = 2 / 3f, dayG2 = 0.85098039215f, dayB2 = 1;
	
	public float nightR = 0, nightG = 0, nightB = 0.06666666666f,
			nightR2 = 0.000f, nightG2 = 0.000f, nightB2 = 0.5568628f;
	
	public float r = dayR, g = dayG, b = dayB;
	public float r2 = dayR2, g2 = dayG2, b2 = dayB2; // Storing the current sky colors

	/**
	 * dayFrame counts up to dayTime to end each phase; changeFrame counts up to changeTime to pace
	 * colour steps.
	 */
	public float dayFrame = 0, dayTime = 1000;
	public float changeFrame = 0, changeTime = 8; // The slow change during day
													// and night
	
	public static float light1 = 0, light = light1; // Use no shading during day
	public static float light2 = 0.6f; // Use shading during night

	private ArrayList<Star> stars = new ArrayList<Star>(); // Keeping the
															// stars for the
															// night
	private boolean generatedStars = false;// Starts false, so the stars will be
											// generated if this boolean is
											// false and the time has changed to
											// night
	
	private ArrayList<Cloud> clouds = new ArrayList<Cloud>();

	private Texture sun, moon;
	
	/**
	 * Each layer is tiled from three panels placed side by side and repositioned as they scroll.
	 */
	private Background grassHillLeft, grassHillMiddle, grassHillRight;
	private Background grassMountainLeft, grassMountainMiddle, grassMountainRight;
	
	/**
	 * Copied into every panel's velocity on each draw, so a change made elsewhere takes effect on
	 * the next frame.
	 */
	public static float SCROLL_SPEED_GRASSHILL			 = 0;
	public static float SCROLL_SPEED_GRASSMOUNTAIN  	 = 0;
	
	private Texture grass_hill,grass_mountain;
	
	public Sky() {
		this.sun = Artist.quickLoad("sunmoon/sun");
		this.moon = Artist.quickLoad("sunmoon/moon");
		
		/* LOADING BACKGROUNDS */
		this.grass_hill = Artist.quickLoad("backgrounds/grass_hill");
		
		this.grassHillMiddle = new Background(0,220,Artist.getWidth(),Artist.getHeight(), Sky.SCROLL_SPEED_GRASSHILL);
		// Neighbours sit one pixel inside the middle panel's tail x on each side, so the joins
		// overlap by a pixel.
		this.grassHillLeft   = new Background(-grassHillMiddle.getTailX()+1,220,Artist.getWidth(),Artist.getHeight(), Sky.SCROLL_SPEED_GRASSHILL);
		this.grassHillRight  = new Background(grassHillMiddle.getTailX()-1,220,Artist.getWidth(),Artist.getHeight(), Sky.SCROLL_SPEED_GRASSHILL);
		
		this.grass_mountain = Artist.quickLoad("backgrounds/grass_mountain");
		
		this.grassMountainMiddle = new Background(0,50,Artist.getWidth(),Artist.getHeight(),Sky.SCROLL_SPEED_GRASSMOUNTAIN);
		this.grassMountainLeft   = new Background(-grassMountainMiddle.getTailX()+1,50,Artist.getWidth(),Artist.getHeight(), Sky.SCROLL_SPEED_GRASSMOUNTAIN);
		this.grassMountainRight  = new Background(grassMountainMiddle.getTailX()-1,50,Artist.getWidth(),Artist.getHeight(), Sky.SCROLL_SPEED_GRASSMOUNTAIN);
		
		// time is static and outlives any Sky instance, so a new Sky starts with the colours and
		// light of the current phase.
		if (time == day) { // Giving r,g,b a value based on the time byte

			this.r = dayR;
			this.g = dayG;
			this.b = dayB;
			this.r2 = dayR2;
			this.g2 = dayG2;
			this.b2 = dayB2;
			this.light = light1;

		} else if (time == night) {
			this.r = nightR;
			this.g = nightG;
			this.b = nightB;
			this.r2 = nightR2;
			this.g2 = nightG2;
			this.b2 = nightB2;
			this.light = light2;

		}
	}

	public void update() {
		if(!Player.isDead()&&!Inventory.isOpen&&!Artist.paused){
			// dayFrame grows by delta times 5.8, so a phase lasts until about 1000 / 5.8 ≈ 172.4
			// units of Clock.delta have passed; then time flips and dayFrame restarts at 0.
			if (dayFrame >= dayTime) {
				if (time == day) {
					time = night;
				} else if (time == night) {
					time = day;
				}
				dayFrame = 0;
			} else {
				dayFrame += Clock.delta()*5.8f;
			}
	
			// Once changeFrame reaches 8, each channel moves one step of delta times 5.8 times
			// 0.02 (light 0.01) toward its target; the comparison comes before the step, so a
			// channel can land up to one step past its target.
			if (changeFrame >= changeTime) {
				if (time == day) {
					if (this.light > this.light1) {// If the shading is above 0,
											// lower it to 0 with small steps
						this.light -= Clock.delta()*5.8f * 0.01f; // Small steps
					}
					if (this.r < this.dayR) {
						this.r += Clock.delta()*5.8f * 0.02f;
					}
					if (this.g < this.dayG) {
						this.g += Clock.delta()*5.8f * 0.02f;
					}
					if (this.b < this.dayB) {
						this.b += Clock.delta()*5.8f * 0.02f;
					}
					if (this.r2 < this.dayR2) {
						this.r2 += Clock.delta()*5.8f * 0.02f;
					}
					if (this.g2 < this.dayG2) {
						this.g2 += Clock.delta()*5.8f * 0.02f;
					}
					if (this.b2 < this.dayB2) {
						this.b2 += Clock.delta()*5.8f * 0.02f;
					}
				} else if (time == night) {
					if (this.light < this.light2) {// If the shading isn't lower
											// than light2, add it small steps
						this.light += Clock.delta()*5.8f * 0.01f;
					}
					if (this.r > nightR) {
						this.r -= Clock.delta()*5.8f * 0.02f;
					}
					if (this.g > nightG) {
						this.g -= Clock.delta()*5.8f * 0.02f;
					}
					if (this.b > nightB) {
						this.b -= Clock.delta()*5.8f * 0.02f;
					}
					if (this.r2 > nightR2) {
						this.r2 -= Clock.delta()*5.8f * 0.02f;
					}
					if (this.g2 > nightG2) {
						this.g2 -= Clock.delta()*5.8f * 0.02f;
					}
					if (this.b2 > nightB2) {
						this.b2 -= Clock.delta()*5.8f * 0.02f;
					}
				}
				changeFrame = 0;
			} else {
				changeFrame += Clock.delta()*5.8f;
			}
	
			// Stars are made once at the start of night, and the return skips cloud work on that
			// update; by day the list is cleared on every update.
			if (time == night&&generatedStars==false) {
				this.generateStars();// Calling the generateStars()-method
				this.generatedStars = true; // Since the stars are created, set
											// the value to true
				return;
			} else if (time == day) {
				this.removeStars();// Removing the stars
				this.generatedStars = false; // Since the stars are removed, set
											// the value to false
			}
			
			this.generateClouds();
			this.removeClouds();
		}
	}

	public void generateStars() {
		// Only points above y 260 become stars, so the count depends on screen height: at 720
		// about 260/720 of 1250, roughly 450, are kept. Sizes run from 1 to 3.
		for (int i = 0; i < 1250; i++) {
			float x = random.nextFloat() * Artist.getWidth();
			float y = random.nextFloat() * Artist.getHeight();
			float trans = (float) Math.random();
			int size = 1 + random.nextInt(3);
			if (y < 260) {
				stars.add(new Star(x, y, trans, size));
			}
		}
	}

	public void removeStars() {
		stars.clear();
	}
	
	public void generateClouds(){
		// nextInt(5000) <= 9 holds for 10 of 5000 values, a 0.2% chance per update; the cloud
		// starts at x -192, one base width left of the screen, with y from 64 up to 64 plus the
		// height divided by 5.5.
		if(random.nextInt(5000)<=9){
			float x = -192;
			float y = 64+random.nextFloat()*Artist.getHeight()/5.5f;
			int shape = random.nextInt(3);
			clouds.add(new Cloud(x,y,shape));
		}
	}
	
	public void removeClouds() {
		// Drops clouds whose removed flag Cloud.update set after they passed the right edge.
		for (int c = 0; c < clouds.size(); c++) {
			if(clouds.get(c).isRemoved()){
				clouds.remove(c);
			}
		}
	}
	
	public void draw() {

		// Back to front: gradient over the top 250 pixels, stars, sun or moon, clouds, then
		// mountains and finally hills in front of them.
		Artist.drawGradientDown(new Color(r, g, b, 1),		  // Top color
							    new Color(r2, g2, b2, 1), // Bottom color
							    0, 0,					      // Start
							    Artist.getWidth(), 250);       // End
		for (Star s : stars) {
			s.draw();
		}
		
		if(time==day) drawSun();
		if(time==night) drawMoon();
		
		for(Cloud c : clouds){
			// Clouds move here in draw, so they advance once per draw call.
			c.update();
			c.draw();
		}
		
		updateGrassMountain();
		updateGrassHill();
	}
	
	private float angleSun = 0,xSun = 0,ySun = 0;
	
	private void drawSun(){
		// sun cycle
		if(time==day) angleSun = (dayFrame/dayTime)*109+206;
		if(angleSun > 325) angleSun -= 325;
		
		this.xSun = (float)(Math.cos(Math.toRadians(angleSun))*Artist.getHeight())+Artist.getWidth()/2;
		this.ySun = (float)(Math.sin(Math.toRadians(angleSun))*Artist.getHeight()+Artist.getHeight());
		
		Artist.drawQuad(sun,xSun,ySun,128,128);
	}
	
	private float angleMoon = 0,xMoon = 0,yMoon = 0;
	
	private void drawMoon(){
		// moon cycle
		if(time==night) angleMoon = (dayFrame/dayTime)*109+206;
		if(angleSun > 325) angleMoon -= 325;
		
		this.xMoon = (float)(Math.cos(Math.toRadians(angleMoon))*Artist.getHeight())+Artist.getWidth()/2;
		this.yMoon = (float)(Math.sin(Math.toRadians(angleMoon))*Artist.getHeight()+Artist.getHeight());		
		
		Artist.drawQuad(moon,xMoon,yMoon,64,64);
	}
	
	private void updateGrassHill(){
		if(!Inventory.isOpen&&!Artist.paused){
			this.grassHillLeft.velocity.setX(SCROLL_SPEED_GRASSHILL);
			this.grassHillMiddle.velocity.setX(SCROLL_SPEED_GRASSHILL);
			this.grassHillRight.velocity.setX(SCROLL_SPEED_GRASSHILL);
			
			this.grassHillLeft.update();
			this.grassHillMiddle.update();
			this.grassHillRight.update();
		}
		
		// Panels are drawn even while paused, so the layer stays on screen.
		this.grassHillLeft.draw(grass_hill);
		this.grassHillMiddle.draw(grass_hill);
		this.grassHillRight.draw(grass_hill);
		
		// Once the left panel has scrolled fully right, all three return to the starting layout:
		// left overlapping by one pixel, middle at 0, right just inside the middle's tail.
		if(this.grassHillLeft.isScrolledRight()){
			this.grassHillLeft.reset(-this.grassHillLeft.getWidth()+1);
			this.grassHillMiddle.reset(0);
			this.grassHillRight.reset(this.grassHillMiddle.getTailX()-1);
		}
		
		// When the middle or right panel has scrolled off to the left it moves to just inside the
		// other's tail, and the left panel returns one screen width to the left.
		if(this.grassHillMiddle.isScrolledLeft()){
			this.grassHillMiddle.reset(this.grassHillRight.getTailX()-1);
			this.grassHillLeft.reset(-Artist.getWidth()+1);
		}else if(this.grassHillRight.isScrolledLeft()){
			this.grassHillRight.reset(this.grassHillMiddle.getTailX()-1);
			this.grassHillLeft.reset(-Artist.getWidth()+1);
		}
	}
	
	/**
	 * Same panel handling as updateGrassHill, for the mountain layer that draw renders behind the
	 * hills.
	 */
	private void updateGrassMountain(){
		if(!Inventory.isOpen&&!Artist.paused){
			this.grassMountainLeft.velocity.setX(SCROLL_SPEED_GRASSMOUNTAIN);
			this.grassMountainMiddle.velocity.setX(SCROLL_SPEED_GRASSMOUNTAIN);
			this.grassMountainRight.velocity.setX(SCROLL_SPEED_GRASSMOUNTAIN);
			
			this.grassMountainLeft.update();
			this.grassMountainMiddle.update();
			this.grassMountainRight.update();
		}
		
		this.grassMountainLeft.draw(grass_mountain);
		this.grassMountainMiddle.draw(grass_mountain);
		this.grassMountainRight.draw(grass_mountain);
		
		if(this.grassMountainLeft.isScrolledRight()){
			this.grassMountainLeft.reset(-this.grassMountainLeft.getWidth()+1);
			this.grassMountainMiddle.reset(0);
			this.grassMountainRight.reset(this.grassMountainMiddle.getTailX()-1);
		}
		
		if(this.grassMountainMiddle.isScrolledLeft()){
			this.grassMountainMiddle.reset(this.grassMountainRight.getTailX()-1);
			this.grassMountainLeft.reset(-Artist.getWidth()+1);
		}else if(this.grassMountainRight.isScrolledLeft()){
			this.grassMountainRight.reset(this.grassMountainMiddle.getTailX()-1);
			this.grassMountainLeft.reset(-Artist.getWidth()+1);
		}
	}
}
