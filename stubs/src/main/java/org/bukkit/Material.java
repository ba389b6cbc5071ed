// Stand-in for Bukkit's Material: the items the plug-in and the console use (see README).
package org.bukkit;

public enum Material {
	AIR, PAPER, STONE, EMERALD_BLOCK, REDSTONE_BLOCK, GOLD_INGOT, IRON_INGOT
}
