/*
 * A small replacement for the BukkitDev auto-updater that the plug-in bundled. It asks the
 * ServerMods API for the project's files, and when the newest one names a later version than the
 * running plug-in, downloads it into the server's update folder, which installs it on the next
 * start. The system property aconomy.updater.api sets the API's address.
 */
package me.dalnetor.Aconomy;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class Updater {

	public enum UpdateType {
		/** Downloads a newer version when there is one. */
		DEFAULT
	}

	@SuppressWarnings("unchecked")
	public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
		try {
			URLConnection api = new URL(System.getProperty("aconomy.updater.api", "https://api.curseforge.com")
					+ "/servermods/files?projectIds=" + id).openConnection();
			api.setConnectTimeout(5000);
			api.setReadTimeout(5000);
			// The answer is JSON, which the YAML parser that the server ships reads as well.
			List<Map<String, String>> files = new Yaml().load(api.getInputStream());
			Map<String, String> newest = files.get(files.size() - 1);
			String name = newest.get("name");
			String version = name.substring(name.lastIndexOf(" v") + 2);
			if (!newer(version.split("\\."), plugin.getDescription().getVersion().split("\\."))) {
				if (announce)
					plugin.getLogger().info("No update: " + name + " is the newest file.");
				return;
			}
			File update = new File(file.getParentFile(), "update");
			update.mkdirs();
			try (InputStream in = new URL(newest.get("downloadUrl")).openStream()) {
				Files.copy(in, new File(update, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			if (announce)
				plugin.getLogger().info("Downloaded " + name + "; it is installed when the server restarts.");
		} catch (Exception e) {
			plugin.getLogger().warning("Could not check for updates: " + e);
		}
	}

	private static boolean newer(String[] version, String[] running) {
		for (int i = 0; i < Math.max(version.length, running.length); i++) {
			int a = i < version.length ? Integer.parseInt(version[i]) : 0;
			int b = i < running.length ? Integer.parseInt(running[i]) : 0;
			if (a != b)
				return a > b;
		}
		return false;
	}

}
