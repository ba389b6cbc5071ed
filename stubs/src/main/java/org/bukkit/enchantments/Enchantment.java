// Stand-in for Bukkit's Enchantment: the one the plug-in marks its notes with (see README).
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment LUCK = new Enchantment();
}
