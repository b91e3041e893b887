// Bukkit API stand-in.
package org.bukkit;

public enum Material {
	/**
	 * Only a few of Bukkit's materials.
	 */
	AIR(0), DIRT(3), LEAVES(18), LONG_GRASS(31), SOIL(60), FENCE(85), APPLE(260), SEEDS(295), NETHER_STALK(372), POTION(373);

	private final int id;

	Material(int id) { this.id = id; }
	public int getId() { return id; }
}
