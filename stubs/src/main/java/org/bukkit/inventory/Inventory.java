// Stand-in for Bukkit's Inventory: numbered slots under a title (see README).
package org.bukkit.inventory;

import java.util.Objects;

public class Inventory {
	final ItemStack[] contents;
	final String title;

	public Inventory(int size, String title) {
		contents = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	/** Stacks each item onto a like stack with room, else into the first empty slot; what doesn't fit is lost. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items)
			for (int i = 0; i < contents.length; i++) {
				ItemStack s = contents[i];
				if (s == null) {
					contents[i] = item;
					break;
				}
				if (s.type == item.type && s.enchantments.equals(item.enchantments)
						&& Objects.equals(s.getItemMeta().getDisplayName(), item.getItemMeta().getDisplayName())
						&& s.amount + item.amount <= 64) {
					s.amount += item.amount;
					break;
				}
			}
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(title);
		for (int i = 0; i < contents.length; i++)
			if (contents[i] != null)
				text.append(" | ").append(i).append(": ").append(contents[i]);
		return text.toString();
	}
}
