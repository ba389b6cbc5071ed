// Stand-in for Bukkit's InventoryMoveItemEvent: a hopper moving an item (see README).
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryMoveItemEvent extends Event {
	final ItemStack item;
	final Inventory destination;

	public InventoryMoveItemEvent(ItemStack item, Inventory destination) {
		this.item = item;
		this.destination = destination;
	}

	public ItemStack getItem() {
		return item;
	}

	public Inventory getDestination() {
		return destination;
	}
}
