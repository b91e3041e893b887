// Bukkit API stand-in.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {
	public Potion(PotionType type) {}
	/**
	 * Ignores the type: always a plain potion.
	 */
	public ItemStack toItemStack(int amount) { return new ItemStack(Material.POTION, amount); }
}
