// Bukkit API stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps only a display name as meta, and lacks Bukkit's equals.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private String name;

	public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
	public Material getType() { return type; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public boolean hasItemMeta() { return name != null; }
	public ItemMeta getItemMeta() { return new ItemMeta(name); }
	public void setItemMeta(ItemMeta meta) { name = meta.getDisplayName(); }
	@Override public String toString() { return amount + " " + type + (name == null ? "" : " \"" + name + "\""); }
}
