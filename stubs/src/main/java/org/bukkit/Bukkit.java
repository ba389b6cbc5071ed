// Stand-in for Bukkit's static entry point, over the one Server that runs (see README).
package org.bukkit;

import java.util.Collection;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Setting it again replaces the server; Bukkit throws instead.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static ServicesManager getServicesManager() {
		return server.getServicesManager();
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values().stream().filter(p -> p.online).collect(Collectors.toList());
	}

	public static OfflinePlayer[] getOfflinePlayers() {
		return server.players.values().toArray(new OfflinePlayer[0]);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player p = server.players.get(name);
		return p != null ? p : new Player(name);
	}

	/**
	 * The owner is ignored; Bukkit keeps it as the holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}
}
