// Bukkit API stand-in.
package org.bukkit;

import java.util.Objects;

public class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public World getWorld() { return world; }
	/**
	 * Truncates toward zero; Bukkit floors, so -0.5 gives -1 there.
	 */
	public int getBlockX() { return (int) x; }
	public int getBlockY() { return (int) y; }
	public int getBlockZ() { return (int) z; }
	@Override public int hashCode() { return Objects.hash(world, x, y, z); }

	@Override public boolean equals(Object o) {
		if (!(o instanceof Location)) return false;
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z;
	}
}
