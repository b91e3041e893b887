// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class PrepareItemCraftEvent extends Event {
	private final Inventory inventory;

	/**
	 * No view or repair flag, unlike Bukkit's.
	 */
	public PrepareItemCraftEvent(Inventory inventory) { this.inventory = inventory; }
	public Inventory getInventory() { return inventory; }
}
