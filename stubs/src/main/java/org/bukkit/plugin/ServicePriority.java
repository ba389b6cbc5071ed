// Stand-in for Bukkit's ServicePriority (see README).
package org.bukkit.plugin;

public enum ServicePriority {
	Highest
}
