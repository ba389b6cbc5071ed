/*
 * Stand-in for a Bukkit server with Vault installed (see README): it loads one plug-in jar from its
 * plugin.yml, enables it, and plays the lines typed on standard input, acting as the players.
 * Usage: java -jar aconomy-stubs-1.0-shaded.jar plugins/Aconomy.jar
 */
package stub;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class ConsoleServer extends Server {
	final JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && server.line(line)) {
		}
	}

	/** Loads the plug-in as Bukkit does, with the Vault API counted as the installed plug-in Vault. */
	public ConsoleServer(File jar) throws Exception {
		Bukkit.setServer(this);
		getPluginManager().plugins.put("Vault", new JavaPlugin() {
		});
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> yml;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			yml = new Yaml().load(in);
		}
		((Map<String, Map<String, Object>>) yml.get("commands"))
				.forEach((name, command) -> commands.put(name, new PluginCommand(name, (String) command.get("usage"))));
		((Map<String, Map<String, Object>>) yml.get("permissions")).forEach((name, permission) -> {
			// Only default: true is honoured; Bukkit also grants the defaults op and not op.
			if (Boolean.TRUE.equals(permission.get("default")))
				everyone.add(name);
		});
		// onLoad is never called here; Bukkit calls it before enabling.
		plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		PluginDescriptionFile description = new PluginDescriptionFile(yml);
		plugin.init(jar, description);
		getPluginManager().plugins.put(description.getName(), plugin);
		plugin.setEnabled(true);
	}

	/** Plays one console line, false after stop; a failure is printed and the server goes on. */
	public boolean line(String line) {
		String[] w = line.trim().split(" +");
		try {
			Player p = w.length > 1 ? players.get(w[w[1].startsWith("/") ? 0 : 1]) : null;
			switch (w[0]) {
			case "join":
				p = players.computeIfAbsent(w[1], Player::new);
				p.online = true;
				getPluginManager().callEvent(new PlayerJoinEvent(p));
				break;
			case "quit":
				p.closeInventory();
				p.online = false;
				break;
			case "op":
				p.op = true;
				break;
			case "give":
				p.getInventory().addItem(new ItemStack(Material.valueOf(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1));
				break;
			case "click":
				click(p, Integer.parseInt(w[2]));
				break;
			case "hopper":
				int slot = Integer.parseInt(w[2]);
				ItemStack item = p.getInventory().getItem(slot);
				// A real hopper moves one item at a time between containers; here the whole stack
				// goes from the player's own inventory into the open menu.
				InventoryMoveItemEvent move = new InventoryMoveItemEvent(item, p.open);
				getPluginManager().callEvent(move);
				if (!move.isCancelled()) {
					p.getInventory().setItem(slot, null);
					p.open.addItem(item);
				}
				break;
			case "sign":
				Sign sign = new Sign(String.join(" ", Arrays.copyOfRange(w, 2, w.length)), "", "", "");
				getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, new Block(sign)));
				break;
			case "inv":
				p.sendMessage("menu: " + p.open);
				p.sendMessage("cursor: " + p.cursor);
				p.sendMessage("own: " + p.getInventory());
				break;
			// Time passes only on tick lines, not twenty ticks a second as on a real server.
			case "tick":
				for (int i = Integer.parseInt(w[1]); i > 0; i--)
					scheduler.tick();
				break;
			case "stop":
				plugin.setEnabled(false);
				return false;
			default:
				commands.get(w[1].substring(1)).execute(p, Arrays.copyOfRange(w, 2, w.length));
			}
		} catch (Exception e) {
			System.out.println("Cannot play '" + line + "': " + (e.getCause() != null ? e.getCause() : e));
		}
		return true;
	}

	/** Raw slots 0-53 are the open menu's, 54 and up the player's own; an uncancelled click swaps slot and cursor. */
	void click(Player p, int raw) throws ReflectiveOperationException {
		Inventory inventory = raw < 54 ? p.open : p.getInventory();
		int slot = raw < 54 ? raw : raw - 54;
		ItemStack current = inventory.getItem(slot);
		InventoryClickEvent click = new InventoryClickEvent(p, p.open,
				current != null ? current : new ItemStack(Material.AIR, 0), p.cursor, raw);
		getPluginManager().callEvent(click);
		if (!click.isCancelled()) {
			// Any click swaps, whatever its type, without the stack merging a real server does.
			inventory.setItem(slot, p.cursor.getType() != Material.AIR ? p.cursor : null);
			p.cursor = click.getCurrentItem();
		}
	}
}
