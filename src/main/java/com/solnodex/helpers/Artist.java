package com.solnodex.helpers;

import com.solnodex.entity.Camera;
import com.solnodex.mob.Player;
import com.solnodex.sky.Sky;
import com.solnodex.tile.TileGrid;
import com.solnodex.tile.TileType;
import com.solnodex.ui.Pause;

import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureImpl;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

/**
 * A class that <i>draws</i> things on the screen.
 * 
 * @see com.solnodex.entity.Entity#draw()
 *
 */
public class Artist {

	private static final int WIDTH = 1024;
	private static final int HEIGHT = 720;
	
	public static String title = "TileCrafter";
	
	public static final int TILE_SIZE = 64;
	public static boolean paused = false;
	public static boolean savingMap = false;
	
	public static TrueTypeFont fontRenderer;
	
	/**
	 * Gets the width of the window
	 * 
	 * @return the width of the window
	 */
	public static int getWidth() {
		return WIDTH;
	}
	
	/**
	 * Gets the height of the window
	 * 
	 * @return the height of the window
	 */
	public static int getHeight() {
		return HEIGHT;
	}
	
	/**
	 * Creates the window and sets up needed things for the game (also creates the OpenGL context)
	 */
	public static void beginSession() {
		//Setup the window and our dimentions
		try {
			Display.setTitle(title);
			Display.setDisplayMode(new DisplayMode(getWidth(), getHeight()));
	        Display.create();
	        Display.setVSyncEnabled(true);
	        //Create the keyboard listener
	        Keyboard.create();
	        // Held keys keep producing key events while repeat is on.
	        Keyboard.enableRepeatEvents(true);
		} catch (LWJGLException e) {
			throw new RuntimeException("Cannot create the window", e);
		}
        
        //Enable OpenGL Functions, and setup 2D Drawing
        GL11.glEnable(GL11.GL_BLEND);
        // Standard alpha blending, so quads drawn with alpha below 1, such as the selection box,
        // let the tiles beneath show through.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glViewport(0, 0, getWidth(), getHeight());
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Top-left origin with y growing downward, which the tile pixel math relies on.
        GL11.glOrtho(0, getWidth(), getHeight(), 0, 1, -1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        
        //Set up the TrueTypeFont renderer
		// The font renderer needs the OpenGL context created above, so it has to come last.
		fontRenderer = new TrueTypeFont(new Font("Arial", Font.BOLD, 24), true);
	}
	
	/**
	 * Draws the selection box when editing the map
	 * 
	 * @param selector_x The x position of the grid
	 * @param selector_y The y position of the grid
	 * @param grid The tilegrid that the selection box is drawn on
	 */
	public static void drawSelectionBox(int selector_x, int selector_y, TileGrid grid) {
		// Selector coordinates are tile indices; with TILE_SIZE 64, tile (3, 2) starts at pixel
		// (192, 128).
		int x = selector_x * TILE_SIZE;
		int y = selector_y * TILE_SIZE;
		float alpha = 0.0f;
		if (grid.getTile(selector_x, selector_y).getType() != TileType.AIR && grid.getTile(selector_x, selector_y).getType() != TileType.SOLID_AIR) {
			alpha = 0.5f;
		} else {
			alpha = 0.5f;
		}
		// White outline when the tile is AIR and at least one of its four neighbours is not, red
		// otherwise.
		if (grid.getTile(selector_x, selector_y).getType() == TileType.AIR && (grid.getTile(selector_x - 1, selector_y).getType() != TileType.AIR || grid.getTile(selector_x + 1, selector_y).getType() != TileType.AIR || grid.getTile(selector_x, selector_y - 1).getType() != TileType.AIR || grid.getTile(selector_x, selector_y + 1).getType() != TileType.AIR)) {
			// Four 2-pixel strips; the side strips start 2 pixels lower and are 4 shorter, so no
			// corner is covered twice and the half-transparent corners do not come out darker.
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x, y, TILE_SIZE, 2);
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x, y + 2, 2, TILE_SIZE - 4);
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x, y + TILE_SIZE - 2, TILE_SIZE, 2);
			drawQuad(1.0f, 1.0f, 1.0f, alpha, x + TILE_SIZE - 2, y + 2, 2, TILE_SIZE - 4);
		} else {
			drawQuad(1.0f, 0, 0, alpha, x, y, TILE_SIZE, 2);
			drawQuad(1.0f, 0, 0, alpha, x, y + 2, 2, TILE_SIZE - 4);
			drawQuad(1.0f, 0, 0, alpha, x, y + TILE_SIZE - 2, TILE_SIZE, 2);
			drawQuad(1.0f, 0, 0, alpha, x + TILE_SIZE - 2, y + 2, 2, TILE_SIZE - 4);
		}
	}
	
	public static void drawDebugInformation(Camera camera, Sky sky, Pause pause, boolean drawSky) {
		// Switch to a fixed screen projection so overlay elements ignore the camera; the camera
		// projection is put back before returning.
		GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, getWidth(), getHeight(), 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);

        if (!drawSky) {
        	TextureImpl.bindNone();
			
			Player.debugInformation();
			pause.draw();
        } else {
			
			sky.draw();
        }
        
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Restores the world view: with the camera at (100, 50) the screen shows x 100 to 1124 and
        // y 50 to 770.
        GL11.glOrtho(camera.getPosition().x, camera.getPosition().x + getWidth(), camera.getPosition().y + getHeight(), camera.getPosition().y, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
	}
	
	public static boolean checkCollision(float x1, float y1, float width1, float height1, float x2, float y2, float width2, float height2) {
        // Strict comparisons, so boxes that only share an edge do not collide: x1 = 0, width1 =
        // 64, x2 = 64 gives 64 > 64, false.
        if (x1 + width1 > x2 &&
                x1 < x2 + width2 &&
                y1 + height1 > y2 &&
                y1 < y2 + height2) {
            return true;
        } else {
            return false;
        }
    }
	
	/**
	 * Draws with whatever texture and colour are currently bound; the overloads below set those
	 * first.
	 */
	public static void drawQuad(float x, float y, float width, float height) {
		texParams();
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glVertex2f(x, y);
		GL11.glVertex2f(x + width, y);
		GL11.glVertex2f(x + width, y + height);
		GL11.glVertex2f(x, y + height);
		GL11.glEnd();
	}
	
	public static void drawQuad(float r, float g, float b, float a, float x, float y, float width, float height) {
		// Unbinding the texture lets the plain colour show instead of being multiplied by a
		// texture.
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		
		texParams();
		
		GL11.glColor4f(r, g, b, a);
		drawQuad(x, y, width, height);
		// Reset to opaque white so later textured draws are not tinted; glLoadIdentity clears any
		// leftover modelview transform.
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
	}
	
	/**
	 * Colours are set per vertex and blended across the quad: the top edge gets start, the bottom
	 * edge end.
	 */
	public static void drawGradientDown(Color start, Color end, float x, float y, int width, int height) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		
		start.bind();
		texParams();
		
	    GL11.glBegin(GL11.GL_QUADS);
	        GL11.glVertex2f(x, y);
	        GL11.glVertex2f(x + width, y);
	        end.bind();
	        texParams();
	        GL11.glVertex2f(x + width, y + height);
	        GL11.glVertex2f(x, y + height);
	    GL11.glEnd();
	    
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
	}
	
	/**
	 * Left edge start, right edge end; the colour switches back to start before the last vertex.
	 */
	public static void drawGradientSideway(Color start, Color end, float x, float y, int width, int height) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		
		start.bind();
		texParams();
		
	    GL11.glBegin(GL11.GL_QUADS);
	        GL11.glVertex2f(x, y);
	        end.bind();
	        texParams();
	        GL11.glVertex2f(x + width, y);
	        GL11.glVertex2f(x + width, y + height);
	        start.bind();
	        texParams();
	        GL11.glVertex2f(x, y + height);
	    GL11.glEnd();
	    
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
	}
	
	/**
	 * Corners alternate: top-left and bottom-right get start, top-right and bottom-left get end.
	 */
	public static void drawGradientDiagonal(Color start, Color end, float x, float y, int width, int height) {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
		
		start.bind();
		texParams();
		
	    GL11.glBegin(GL11.GL_QUADS);
	        GL11.glVertex2f(x, y);
	        end.bind();
	        texParams();
	        GL11.glVertex2f(x + width, y);
	        start.bind();
	        texParams();
	        GL11.glVertex2f(x + width, y + height);
	        end.bind();
	        texParams();
	        GL11.glVertex2f(x, y + height);
	    GL11.glEnd();
	    
		GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		GL11.glLoadIdentity();
	}
	
	public static void drawQuad(Texture texture, float x, float y, float width, float height) {
		texture.bind();
		// texParams sets parameters on the texture bound just before, so it must follow bind.
		texParams();
		// Vertices are given relative to the translated origin; glLoadIdentity at the end keeps
		// translations from piling up across calls.
		GL11.glTranslatef(x, y, 0);

		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(0, 0);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex2f(width, 0);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex2f(width, height);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex2f(0, height);
		GL11.glEnd();
		
		GL11.glLoadIdentity();
	}
	
	public static void drawQuad(Texture texture, float x, float y, float width, float height, float angle) {
		texture.bind();
		texParams();
		// Rotates about the quad's centre: a 64 by 64 quad at (128, 0) turns around (160, 32).
		// glRotatef takes the angle in degrees.
		GL11.glTranslatef(x + width / 2, y + height / 2, 0);
	    GL11.glRotatef(angle, 0, 0, 1);
	    GL11.glTranslatef(-width / 2, -height / 2, 0);

		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(0, 0);
		GL11.glVertex2f(0, 0);
		GL11.glTexCoord2f(1, 0);
		GL11.glVertex2f(width, 0);
		GL11.glTexCoord2f(1, 1);
		GL11.glVertex2f(width, height);
		GL11.glTexCoord2f(0, 1);
		GL11.glVertex2f(0, height);
		GL11.glEnd();
		
		GL11.glLoadIdentity();
	}
	
	public static void drawCircle(Color color, float radius, float percision, float x, float y, float width, float height) {
		// The scale multiplies the radius: radius 1 with width 32 and height 16 reaches 32 pixels
		// left and right and 16 up and down of (x, y).
		GL11.glTranslatef(x, y, 0);
		GL11.glScalef(width, height, 1);
		color.bind();
		texParams();
		GL11.glBegin(GL11.GL_TRIANGLE_FAN);
  	  		// percision must be above zero; at zero or below the loop never ends.
  	  		for(float angle=0.0f; angle<360; angle+=percision) {
  	  			GL11.glVertex2f((float)(Math.sin(Math.toRadians(angle))*radius), (float)(Math.cos(Math.toRadians(angle))*radius));
  	  		}
  	  	GL11.glEnd();
  	  	GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
  	  	GL11.glLoadIdentity();
	}
	
	//Helper for drawing quads
	private static void texParams() {
		//Set up our texture parameters
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S,
				GL12.GL_CLAMP_TO_EDGE);
		// Clamping on both axes keeps texels from the opposite edge from bleeding in at the
		// borders.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T,
				GL12.GL_CLAMP_TO_EDGE);
		// Nearest filtering keeps scaled pixel art sharp instead of blurred.
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER,
				GL11.GL_NEAREST);
		GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER,
				GL11.GL_NEAREST);
	}
	
	/**
	 * Loads a texture from disk.
	 * 
	 * @param path The path to the texture (format path/to/file.ext)
	 * @param fileType The file type. (eg PNG)
	 * @return The created texture
	 */
	public static Texture loadTexture(String path, String fileType) {
		//Setup our texture
		Texture texture = null;
		//Build a stream containing the texture file, load it into a texture object, then close it
		try (InputStream in = ResourceLoader.getResourceAsStream(path)) {
			// If reading fails the exception is printed and null is returned, so callers can get a
			// null texture.
			texture = TextureLoader.getTexture(fileType, in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//Return the new texture.
		return texture;
	}
	
	/**
	 * An overloaded <code>loadTexture()</code> that uses a sane file path and automatically sets the file type.
	 * @see Artist#loadTexture(String, String)
	 * @param name The name of the texture (in textures/ folder)
	 * @return The created texture
	 */
	public static Texture quickLoad(String name) {
		// A name such as "grass" loads textures/grass.png as PNG.
		return loadTexture("textures/" + name + ".png", "PNG");
	}
}
