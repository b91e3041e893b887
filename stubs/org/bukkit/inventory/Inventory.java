// Bukkit API stand-in.
package org.bukkit.inventory;

/**
 * One class here plays the plain, crafting and brewer inventories.
 */
public class Inventory {
	private final ItemStack[] items;
	private ItemStack result;

	public Inventory(int size) { items = new ItemStack[size]; }
	public int getSize() { return items.length; }
	public ItemStack getItem(int slot) { return items[slot]; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public ItemStack getResult() { return result; }
	public void setResult(ItemStack item) { result = item; }
	public ItemStack getIngredient() { return items[3]; }
}
