// Bukkit API stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; data = 0; }
	public byte getData() { return data; }
	public void setData(byte data) { this.data = data; }
	public int getTypeId() { return type.getId(); }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.x, y + face.y, z + face.z); }
}
