/*
 * Looks for the Vault plug-in, through which other plug-ins reach Aconomy's economy, and reports
 * whether Aconomy hooks into it.
 */
package me.dalnetor.Aconomy;

import org.bukkit.plugin.Plugin;

public class VaultImport {

	public VaultImport(Aconomy plugin) {
		Plugin vault = plugin.getServer().getPluginManager().getPlugin("Vault");
		if (vault != null)
			plugin.getLogger().info("Hooked into Vault.");
		else
			plugin.getLogger().warning("Vault is missing! Other plugins can't reach Aconomy's economy.");
	}

}
