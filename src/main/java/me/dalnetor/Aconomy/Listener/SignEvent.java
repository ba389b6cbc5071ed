/*
 * Opens the ATM menu for a player who right-clicks a sign whose first line is [ATM].
 */
package me.dalnetor.Aconomy.Listener;

import me.dalnetor.Aconomy.Pocketcash;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignEvent implements Listener {
	Pocketcash cash;

	public SignEvent(Pocketcash _cash){
		cash = _cash;
	}

	@EventHandler
	public void signclick(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			BlockState state = e.getClickedBlock().getState();
			if(state instanceof Sign && ((Sign) state).getLine(0).equals("[ATM]")){
				e.getPlayer().openInventory(cash.ATM());
			}
		}
	}

}
