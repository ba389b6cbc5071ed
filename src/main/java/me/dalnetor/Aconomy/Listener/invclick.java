/*
 * Runs the three chest menus opened from Pocketcash: an ATM hub, a Deposit menu where players drop
 * paper notes and press an emerald block to bank them, and a Withdraw menu where clicking a note
 * buys copies of it from the Vault balance. Each menu is recognised only by its exact coloured
 * title, so these titles must match the ones Pocketcash gives its inventories. A redstone block in
 * either money menu returns to the ATM, and the ATM's ingots switch to the money menus. The config
 * value deposittax is read on every deposit.
 */
package me.dalnetor.Aconomy.Listener;

import me.dalnetor.Aconomy.Aconomy;
import me.dalnetor.Aconomy.Chatmanager;
import me.dalnetor.Aconomy.Pocketcash;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class invclick implements Listener{
	Economy vault;
	Pocketcash cash;
	Chatmanager chat;
	
	Aconomy aco;
	
	public invclick(Pocketcash _cash, Economy _vault, Chatmanager _chat, Aconomy aco){
		cash = _cash;
		vault = _vault;
		chat = _chat;
		this.aco = aco;
	}
	

	@EventHandler
	public void Clickevent(InventoryClickEvent e){
		// Clicks with a null current item are ignored; this brace-less if guards the whole title
		// chain below.
		if(e.getCurrentItem() != null)
		if(e.getInventory().getName().equals(ChatColor.GREEN +"Deposit")){
			// In the Deposit menu only paper and empty slots stay interactive: clicking any other
			// item, such as the buttons, is cancelled, though the button actions below still run.
			if(e.getCurrentItem().getType() != Material.AIR && e.getCurrentItem().getType() != Material.PAPER)
			e.setCancelled(true);
			
			// An empty slot may only receive paper held on the cursor, so other items cannot be
			// dropped into the menu.
			if(e.getCurrentItem().getType() == Material.AIR && e.getCursor().getType() != Material.PAPER){
				e.setCancelled(true);
			}
			if(e.getCurrentItem().getType() == Material.EMERALD_BLOCK){
					double money = 0;
					
					ItemStack[] contents = e.getInventory().getContents();
					// Totals every note that Pocketcash authenticates: two Hundred notes and a
					// stack of three Five notes give 2*100 + 3*5 = 215.
					for(int slot = 0; slot < contents.length; slot++){
						ItemStack is = contents[slot];
						if(is == null || !cash.authenticate(is)){
							continue;
						}
						double before = money;
						if(cash.cashtype(is) == Pocketcash.cashtype.Hundred){
							money += 100 * is.getAmount();
						}else if(cash.cashtype(is) == Pocketcash.cashtype.Fifty){
							money += 50 * is.getAmount();
						}else if(cash.cashtype(is) == Pocketcash.cashtype.Twenty){
							money += 20 * is.getAmount();
						}else if(cash.cashtype(is) == Pocketcash.cashtype.Ten){
							money += 10*is.getAmount();
						}else if(cash.cashtype(is) == Pocketcash.cashtype.Five){
							money += 5 * is.getAmount();
						}else if(cash.cashtype(is) == Pocketcash.cashtype.Two){
							money += 2*is.getAmount();
						}else if(cash.cashtype(is) == Pocketcash.cashtype.One){
							money += 1*is.getAmount();
						}
						// Only slots that added value are emptied, so authenticated items of no
						// listed denomination stay in the menu.
						if(money != before){
							e.getInventory().setItem(slot, null);
						}
						
					}
					
					
					// deposittax is a multiplier on the total, not a percentage removed: with 0.9
					// the 215 above credits 193.5, and with 1.0 the full amount.
					money *= aco.getConfig().getDouble("deposittax");
				
					vault.depositPlayer((OfflinePlayer)e.getWhoClicked(), money);
					// The message shows the raw double, e.g. "$193.5", not the moneylizer format.
					chat.sendMessage((Player)e.getWhoClicked(), "You have deposited " + ChatColor.YELLOW +"$" + money, Chatmanager.Chattypes.Good);
					
					e.getWhoClicked().closeInventory();
					return;
				}else if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK){
					e.getWhoClicked().openInventory(cash.ATM());
				}
		
		}else if(e.getInventory().getName().equals(ChatColor.GREEN+ "Withdraw")){
			// Every click in the Withdraw menu is cancelled, so its notes act as fixed templates
			// that can be clicked again and again; notes in the player's own inventory are not bought.
			e.setCancelled(true);
			if(e.getCurrentItem().getType() == Material.PAPER && e.getRawSlot() < e.getInventory().getSize()){
				// Each denomination block charges the value times the stack size and gives a newly
				// generated stack of the same type and size. Clicking a stack of three Twenty
				// notes costs 60 and yields three Twenty notes. A failed has check changes nothing
				// and only sends an error message.
				if(cash.cashtype(e.getCurrentItem()) == Pocketcash.cashtype.Hundred){
					if(vault.has((OfflinePlayer) e.getWhoClicked(),100* e.getCurrentItem().getAmount())){
						vault.withdrawPlayer((OfflinePlayer) e.getWhoClicked(), 100 * e.getCurrentItem().getAmount());
						e.getWhoClicked().getInventory().addItem(cash.generatecash(cash.cashtype(e.getCurrentItem()), e.getCurrentItem().getAmount()));
					}else{
						Player p = (Player)e.getWhoClicked();
						chat.sendMessage(p, "You have insufficient funds!", Chatmanager.Chattypes.Error);
					}
				}
				if(cash.cashtype(e.getCurrentItem()) == Pocketcash.cashtype.Fifty){
					if(vault.has((OfflinePlayer) e.getWhoClicked(),50* e.getCurrentItem().getAmount())){
						vault.withdrawPlayer((OfflinePlayer) e.getWhoClicked(), 50 * e.getCurrentItem().getAmount());
						e.getWhoClicked().getInventory().addItem(cash.generatecash(cash.cashtype(e.getCurrentItem()), e.getCurrentItem().getAmount()));
					}else{
						Player p = (Player)e.getWhoClicked();
						chat.sendMessage(p, "You have insufficient funds!", Chatmanager.Chattypes.Error);
					}
				}
				if(cash.cashtype(e.getCurrentItem()) == Pocketcash.cashtype.Twenty){
					if(vault.has((OfflinePlayer) e.getWhoClicked(),20* e.getCurrentItem().getAmount())){
						vault.withdrawPlayer((OfflinePlayer) e.getWhoClicked(), 20 * e.getCurrentItem().getAmount());
						e.getWhoClicked().getInventory().addItem(cash.generatecash(cash.cashtype(e.getCurrentItem()), e.getCurrentItem().getAmount()));
					}else{
						Player p = (Player)e.getWhoClicked();
						chat.sendMessage(p, "You have insufficient funds!", Chatmanager.Chattypes.Error);
					}
				}
				if(cash.cashtype(e.getCurrentItem()) == Pocketcash.cashtype.Ten){
					if(vault.has((OfflinePlayer) e.getWhoClicked(),10* e.getCurrentItem().getAmount())){
						vault.withdrawPlayer((OfflinePlayer) e.getWhoClicked(), 10 * e.getCurrentItem().getAmount());
						e.getWhoClicked().getInventory().addItem(cash.generatecash(cash.cashtype(e.getCurrentItem()), e.getCurrentItem().getAmount()));
					}else{
						Player p = (Player)e.getWhoClicked();
						chat.sendMessage(p, "You have insufficient funds!", Chatmanager.Chattypes.Error);
					}
				}
				if(cash.cashtype(e.getCurrentItem()) == Pocketcash.cashtype.Five){
					if(vault.has((OfflinePlayer) e.getWhoClicked(),5* e.getCurrentItem().getAmount())){
						vault.withdrawPlayer((OfflinePlayer) e.getWhoClicked(), 5 * e.getCurrentItem().getAmount());
						e.getWhoClicked().getInventory().addItem(cash.generatecash(cash.cashtype(e.getCurrentItem()), e.getCurrentItem().getAmount()));
					}else{
						Player p = (Player)e.getWhoClicked();
						chat.sendMessage(p, "You have insufficient funds!", Chatmanager.Chattypes.Error);
					}
				}
				if(cash.cashtype(e.getCurrentItem()) == Pocketcash.cashtype.Two){
					if(vault.has((OfflinePlayer) e.getWhoClicked(),2* e.getCurrentItem().getAmount())){
						vault.withdrawPlayer((OfflinePlayer) e.getWhoClicked(), 2 * e.getCurrentItem().getAmount());
						e.getWhoClicked().getInventory().addItem(cash.generatecash(cash.cashtype(e.getCurrentItem()), e.getCurrentItem().getAmount()));
					}else{
						Player p = (Player)e.getWhoClicked();
						chat.sendMessage(p, "You have insufficient funds!", Chatmanager.Chattypes.Error);
					}
				}
				if(cash.cashtype(e.getCurrentItem()) == Pocketcash.cashtype.One){
					if(vault.has((OfflinePlayer) e.getWhoClicked(),1* e.getCurrentItem().getAmount())){
						vault.withdrawPlayer((OfflinePlayer) e.getWhoClicked(), e.getCurrentItem().getAmount());
						e.getWhoClicked().getInventory().addItem(cash.generatecash(cash.cashtype(e.getCurrentItem()), e.getCurrentItem().getAmount()));
					}else{
						Player p = (Player)e.getWhoClicked();
						chat.sendMessage(p, "You have insufficient funds!", Chatmanager.Chattypes.Error);
					}
				}
				
				
				
			}else if(e.getCurrentItem().getType() == Material.REDSTONE_BLOCK){
				e.getWhoClicked().openInventory(cash.ATM());
			}
			
		}else if(e.getInventory().getName().equals(ChatColor.GOLD+"ATM")){
			// The ATM menu is fully locked; the iron ingot opens Withdraw and the gold ingot opens
			// Deposit.
			e.setCancelled(true);
			if(e.getCurrentItem() != null){
			
				if(e.getCurrentItem().getType() == Material.IRON_INGOT){
					e.getWhoClicked().openInventory(cash.withdraw());
				}else if(e.getCurrentItem().getType() == Material.GOLD_INGOT){
					e.getWhoClicked().openInventory(cash.deposit());
				}
					
			}
		}
	}

}
