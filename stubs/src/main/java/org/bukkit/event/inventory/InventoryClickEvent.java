// Stand-in for Bukkit's InventoryClickEvent (see README).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	final HumanEntity who;
	final Inventory inventory;
	final ItemStack current, cursor;
	final int raw;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack current, ItemStack cursor, int raw) {
		this.who = who;
		this.inventory = inventory;
		this.current = current;
		this.cursor = cursor;
		this.raw = raw;
	}

	/** The slot in the whole view: the menu's slots first, then the player's own. */
	public int getRawSlot() {
		return raw;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	/** The menu at the top of the player's view, whichever side was clicked. */
	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return current;
	}

	public ItemStack getCursor() {
		return cursor;
	}
}
