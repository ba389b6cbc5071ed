/*
 * One of the plug-in's YAML data files, such as money.yml, kept in its data folder.
 */
package me.dalnetor.Aconomy;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

public class MyConfig extends YamlConfiguration {

	File file;

	public MyConfig(File file) {
		this.file = file;
		try {
			if (file.exists())
				load(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void saveConfig() {
		try {
			save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
