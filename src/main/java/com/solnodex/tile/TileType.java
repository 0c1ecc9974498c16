package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.helpers.AudioHelper;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.opengl.Texture;

/**
 * The kinds of tile. Saves store the ordinals, so constants are only ever added at the end.
 */
public enum TileType
{
  AIR(true),
  // What the grid hands out beyond the map, so the edges are solid
  SOLID_AIR(false),
  DIRT(.45f, .3f, .15f, 60, "dirt"),
  SAND(.9f, .82f, .55f, 45, "sand"),
  CACTUS(.2f, .55f, .2f, 30, "cactus"),
  CACTUS_TOP(.25f, .6f, .25f, 30, "cactus"),
  LEAVES(.15f, .45f, .1f, 20, "leaves"),
  TNT(.8f, .15f, .1f, 30, "tnt"),
  GRASS(.3f, .65f, .2f, 60, "grass"),
  GRASS_TOP(.3f, .65f, .2f, 60, "grass"),
  GRASS_TOPRIGHT(.3f, .65f, .2f, 60, "grass"),
  GRASS_RIGHT(.3f, .65f, .2f, 60, "grass"),
  GRASS_BOTTOMRIGHT(.3f, .65f, .2f, 60, "grass"),
  GRASS_BOTTOM(.3f, .65f, .2f, 60, "grass"),
  GRASS_BOTTOMLEFT(.3f, .65f, .2f, 60, "grass"),
  GRASS_LEFT(.3f, .65f, .2f, 60, "grass"),
  GRASS_TOPLEFT(.3f, .65f, .2f, 60, "grass"),
  GRASS_TOPALL(.3f, .65f, .2f, 60, "grass"),
  GRASS_BOTTOMALL(.3f, .65f, .2f, 60, "grass"),
  GRASS_LEFTALL(.3f, .65f, .2f, 60, "grass"),
  GRASS_RIGHTALL(.3f, .65f, .2f, 60, "grass");
  
  public float r, g, b, a;
  /**
   * Only a buildable tile can be built on or walked through; every block is solid.
   */
  public boolean buildable;
  /**
   * The frames it takes to break at 60 FPS, 0 for what can't be broken.
   */
  public int strength;
  public String textureName;
  public Audio placeSound;
  private Texture texture;
  
  /**
   * Invisible and unbreakable, with no texture.
   */
  TileType(boolean buildable)
  {
    this.buildable = buildable;
  }
  
  /**
   * A solid block, its texture in textures/tiles/ under its own name.
   */
  TileType(float r, float g, float b, int strength, String sound)
  {
    this.r = r;
    this.g = g;
    this.b = b;
    this.a = 1;
    this.strength = strength;
    this.textureName = "tiles/" + name().toLowerCase();
    this.placeSound = AudioHelper.quickLoad(sound);
  }
  
  /**
   * @return the type's texture, loaded once, for icons
   */
  public Texture getTexture()
  {
    if(texture == null && textureName != null)
    {
      texture = Artist.quickLoad(textureName);
    }
    return texture;
  }
}
