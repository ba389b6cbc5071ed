// Stand-in for Bukkit's Plugin (see README).
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.YamlConfiguration;

public interface Plugin {
	YamlConfiguration getConfig();

	Logger getLogger();

	PluginDescriptionFile getDescription();
}
