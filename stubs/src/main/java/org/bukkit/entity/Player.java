// Stand-in for Bukkit's Player: one named player of the console server (see README).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity, OfflinePlayer, CommandSender {
	public final String name;
	public boolean op, online;
	/** The menu the player has open, or null. */
	public Inventory open;
	public ItemStack cursor = new ItemStack(Material.AIR, 0);
	final Inventory inventory = new Inventory(36, "Inventory");

	public Player(String name) {
		this.name = name;
	}

	/** The same for the same name, as offline-mode servers give. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || Bukkit.getServer().everyone.contains(permission);
	}

	@Override
	public Inventory getInventory() {
		return inventory;
	}

	@Override
	public void openInventory(Inventory menu) {
		open = menu;
	}

	/** Closes the menu; an item on the cursor goes back to the player's inventory. */
	@Override
	public void closeInventory() {
		open = null;
		if (cursor.getType() != Material.AIR)
			inventory.addItem(cursor);
		cursor = new ItemStack(Material.AIR, 0);
	}
}
