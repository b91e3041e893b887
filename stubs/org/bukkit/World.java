// Bukkit API stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<Location, Block> blocks = new HashMap<>();
	public final List<ItemStack> drops = new ArrayList<>();

	public World(String name) { this.name = name; }
	public String getName() { return name; }
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(new Location(this, x, y, z), l -> new Block(this, x, y, z)); }
	/**
	 * Only records the item; Bukkit spawns an item entity.
	 */
	public void dropItemNaturally(Location location, ItemStack item) { drops.add(item); }
}
