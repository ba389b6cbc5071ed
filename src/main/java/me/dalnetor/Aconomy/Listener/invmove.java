/*
 * Stops hoppers and other automated transfers from putting anything into an inventory titled with
 * a green "Deposit" unless Pocketcash authenticates the item as a note.
 */
package me.dalnetor.Aconomy.Listener;

import me.dalnetor.Aconomy.Pocketcash;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryMoveItemEvent;

public class invmove implements Listener{
	Pocketcash cash;
	public invmove(Pocketcash _cash){
		cash = _cash;
	}
	@EventHandler
	public void moveitemevent(InventoryMoveItemEvent e){
		if(e.getDestination().getName().equals(ChatColor.GREEN +"Deposit")){
			if(!cash.authenticate(e.getItem())){
				e.setCancelled(true);
			}
		}
	}

}
