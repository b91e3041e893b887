// Minecraft server stand-in.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long now;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Keyed by Runnable, so a Runnable scheduled twice runs once, unlike Bukkit.
		tasks.put(task, now + delay);
		return tasks.size();
	}

	public void tick(long ticks) {
		now += ticks;
		List<Runnable> due = new ArrayList<>();
		tasks.entrySet().removeIf(task -> task.getValue() <= now && due.add(task.getKey()));
		due.forEach(Runnable::run);
	}
}
