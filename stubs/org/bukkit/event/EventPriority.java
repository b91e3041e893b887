// Bukkit API stand-in.
package org.bukkit.event;

/**
 * Two of Bukkit's six priorities.
 */
public enum EventPriority { NORMAL, HIGH }
