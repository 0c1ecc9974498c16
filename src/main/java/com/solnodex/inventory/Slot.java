package com.solnodex.inventory;

import com.solnodex.tile.TileType;
import com.solnodex.tool.ToolType;

/**
 * One place in the inventory: a stack of one tile type, AIR when empty.
 */
public class Slot
{
  public TileType tile_type = TileType.AIR;
  public ToolType tool_type = ToolType.NONE;
  public int stack = 0;
}
