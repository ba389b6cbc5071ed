// Stand-in for Bukkit's HumanEntity (see README).
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;

public interface HumanEntity {
	Inventory getInventory();

	void openInventory(Inventory inventory);

	void closeInventory();
}
