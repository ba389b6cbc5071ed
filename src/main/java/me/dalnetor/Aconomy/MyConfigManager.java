/*
 * Opens the plug-in's YAML data files by name in its data folder.
 */
package me.dalnetor.Aconomy;

import java.io.File;

public class MyConfigManager {

	Aconomy plugin;

	public MyConfigManager(Aconomy plugin) {
		this.plugin = plugin;
	}

	public MyConfig getNewConfig(String name) {
		return new MyConfig(new File(plugin.getDataFolder(), name));
	}

}
