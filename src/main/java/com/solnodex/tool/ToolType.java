package com.solnodex.tool;

/**
 * The tool an inventory slot holds.
 */
public enum ToolType {
	NONE
}
