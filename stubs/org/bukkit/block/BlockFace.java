// Bukkit API stand-in.
package org.bukkit.block;

public enum BlockFace {
	/**
	 * No DOWN or diagonal faces, unlike Bukkit.
	 */
	UP(0, 1, 0), NORTH(0, 0, -1), EAST(1, 0, 0), SOUTH(0, 0, 1), WEST(-1, 0, 0);

	final int x, y, z;

	BlockFace(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
}
