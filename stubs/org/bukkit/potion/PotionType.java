// Bukkit API stand-in.
package org.bukkit.potion;

public enum PotionType { INSTANT_HEAL }
