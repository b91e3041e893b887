// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.inventory.*;
import org.bukkit.potion.PotionEffect;

public class Player {
	private final Inventory inventory = new Inventory(36);
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();

	public ItemStack getItemInHand() { return inventory.getItem(0); }
	public void setItemInHand(ItemStack item) { inventory.setItem(0, item); }
	public Inventory getInventory() { return inventory; }
	public void updateInventory() {}
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public void sendMessage(String message) { messages.add(message); }
	/**
	 * Ignores force and never replaces an effect of the same type, unlike Bukkit.
	 */
	public void addPotionEffect(PotionEffect effect, boolean force) { effects.add(effect); }
}
