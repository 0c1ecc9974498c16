/*
 * A dropped tile item that the player collects by touching it. Each frame draw places a 16-pixel
 * icon 24 pixels into the tile, and update tests the player's 64 by 32 box against a 16 by 16 box
 * at the tile's corner; on overlap the drop removes itself by id and calls Inventory.initTypes.
 */
package com.solnodex.tile;

import com.solnodex.helpers.Artist;
import com.solnodex.inventory.Inventory;
import com.solnodex.mob.Mob;
import com.solnodex.mob.Player;

import org.newdawn.slick.opengl.Texture;

public class TileDrop extends Mob
{
  public Tile theTile;
  public TileType type;
  public Texture texture;
  public Player player;
  public int id = -1;
  
  public TileDrop(int id, Tile t, TileType type, TileGrid grid, Player p)
  {
    this.id = id;
    theTile = t;
    this.type = type;
    texture = type.getTexture();
    init(grid);
    player = p;
  }
  
  public void update()
  {
    if(Artist.checkCollision(player.getX(), player.getY(), 64, 32, theTile.getX(), theTile.getY(), 16, 16))
    {
      this.remove(this.getId());
      Inventory.initTypes();
    }
  }
  
  public void draw()
  {
    // y comes from Mob and shifts the icon vertically.
    Artist.drawQuad(texture, theTile.getX() + 24, theTile.getY() + 24 + y, 16, 16);
  }
  
  public TileType getDrop(int id)
  {
    // The id argument is ignored; the drop always yields its own type.
    return type;
  }
  
  public int getId()
  {
    return id;
  }
}
