/*
 * Handles the /bank command by opening one of the cash menus built by the shared Pocketcash
 * object; clicks in those menus are then handled by the inventory listeners.
 */
package me.dalnetor.Aconomy.Commands;

import me.dalnetor.Aconomy.Aconomy;
import me.dalnetor.Aconomy.Pocketcash;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Bank implements CommandExecutor{
	Aconomy acon;
	Economy vault;
	Pocketcash cash;
	
	public Bank(Aconomy _acon, Economy _vault, Pocketcash _cash){
		acon = _acon;
		vault = _vault;
		cash = _cash;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("bank")){
			// Exactly one argument selects a menu, and any other argument count prints the help
			// banner instead.
			if(args.length == 1){
				
				if(sender.hasPermission("aconomy.bank") && sender instanceof Player){
					if(args[0].equals("deposit")){
						Player p = (Player) sender;
						p.openInventory(cash.deposit());
						return true;
					}else if(args[0].equals("withdraw")){
						Player p = (Player) sender;
						p.openInventory(cash.withdraw());
						return true;
					}
				}
				
				
			}else{
				sender.sendMessage(ChatColor.GOLD + "0===---===---===[ACONOMY]===---===---===0");
				sender.sendMessage(ChatColor.GOLD + "/bank deposit - deposit cash!");
				sender.sendMessage(ChatColor.GOLD + "/bank withdraw - withdraw cash");
				sender.sendMessage(ChatColor.GOLD + "0===---===---===[ACONOMY]===---===---===0");
			}
			// Reached after the help banner, after an unknown subcommand, or when the sender lacks
			// aconomy.bank or is not a player, so Bukkit also shows the command's usage text.
			return false;
		}
		return false;
	}
	

}
