// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml (see README).
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
	final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml) {
		this.yml = yml;
	}

	public String getName() {
		return (String) yml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}
}
