/*
 * Gives each joining player a Vault economy account when the economy is enabled and they do not
 * already have one.
 */
package me.dalnetor.Aconomy.Listener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Playerjoin implements Listener {
	Economy econ;
	public Playerjoin(Economy _econ){
		econ = _econ;
	}
	
	@EventHandler
	public void join(PlayerJoinEvent e){
		if(econ.isEnabled() && (!econ.hasAccount(e.getPlayer()))){
			econ.createPlayerAccount(e.getPlayer());
		}
		
		
		
	}

}
