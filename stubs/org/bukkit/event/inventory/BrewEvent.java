// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class BrewEvent extends Event {
	private final Inventory contents;

	/**
	 * No stand block; contents is a plain Inventory.
	 */
	public BrewEvent(Inventory contents) { this.contents = contents; }
	public Inventory getContents() { return contents; }
}
