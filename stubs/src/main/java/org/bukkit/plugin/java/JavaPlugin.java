// Stand-in for Bukkit's JavaPlugin: a plug-in loaded from its jar, with its data folder, config and logger (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	File file;
	PluginDescriptionFile description;
	final Logger logger = Logger.getAnonymousLogger();
	YamlConfiguration config;
	boolean enabled;

	/** Called by the server that loads the plug-in from its jar, before enabling it. */
	public void init(File file, PluginDescriptionFile description) {
		this.file = file;
		this.description = description;
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public File getFile() {
		return file;
	}

	/** The folder beside the jar named after the plug-in. */
	public File getDataFolder() {
		return new File(file.getParentFile(), description.getName());
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return getServer().commands.get(name);
	}

	/** config.yml in the data folder, with the jar's config.yml as its defaults. */
	@Override
	public YamlConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		YamlConfiguration defaults = new YamlConfiguration();
		File saved = new File(getDataFolder(), "config.yml");
		try {
			if (saved.exists())
				config.load(saved);
			defaults.load(new InputStreamReader(getClass().getClassLoader().getResourceAsStream("config.yml"),
					StandardCharsets.UTF_8));
		} catch (IOException e) {
			logger.severe("Cannot load config.yml: " + e);
		}
		config.setDefaults(defaults);
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(getDataFolder(), "config.yml"));
		} catch (IOException e) {
			logger.severe("Cannot save config.yml: " + e);
		}
	}
}
