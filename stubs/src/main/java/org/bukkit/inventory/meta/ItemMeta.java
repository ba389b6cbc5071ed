// Stand-in for Bukkit's ItemMeta: an item's display name (see README).
package org.bukkit.inventory.meta;

public class ItemMeta {
	String displayName;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}
}
