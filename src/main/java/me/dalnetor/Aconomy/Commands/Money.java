/*
 * Implements /money against the Vault economy: viewing your own or another player's balance, a
 * help page, a config reload, and admin set, add and remove of balances. The branch is picked by
 * argument count. Within the one-argument case the checks run in a fixed order, so a name with an
 * account is looked up before it is tested as a keyword. Replies go through Chatmanager.
 */
package me.dalnetor.Aconomy.Commands;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import me.dalnetor.Aconomy.Aconomy;
import me.dalnetor.Aconomy.Chatmanager;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Money implements CommandExecutor {
	Aconomy Acon;
	Economy vault;
	Chatmanager chat;

	public Money(Aconomy plugin, Economy economy, Chatmanager chatmanager) {
		Acon = plugin;
		vault = economy;
		chat = chatmanager;
	}

	// Formats a balance as a dollar string, dropping ".00" cents.
	public String moneylizer(Double input) throws ParseException {
		// Uses the JVM's default-locale currency format; in a US locale 1234.0 becomes
		// "$1,234.00", which is trimmed here to "$1,234", while 12.5 stays "$12.50".
		NumberFormat formatter = NumberFormat.getCurrencyInstance();
		String moneyString = formatter.format(input);
		if (moneyString.endsWith(".00")) {
			int centsIndex = moneyString.lastIndexOf(".00");
			if (centsIndex != -1) {
				moneyString = moneyString.substring(0, centsIndex);
			}
		}
		// The locale's currency symbol is replaced by a dollar sign, wherever the locale puts it.
		moneyString = moneyString.replace(((DecimalFormat) formatter).getDecimalFormatSymbols().getCurrencySymbol(), "$");
		return moneyString;
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// Command Begins check if correct command.
		if (cmd.getName().equalsIgnoreCase("money")) {
			// Check if the length of the command is 1 so we can look for players.
			if (args.length == 1) {
				// Checks if the user has permission to checkanyuser with the arg
				if (cs.hasPermission("aconomy.checkuser") && vault.hasAccount(args[0])) {
					// A matching account wins over the help and reload keywords below, because
					// this branch returns first.
					try {
						chat.sendMessage((Player) cs, args[0] + " has " + ChatColor.GREEN
								+ moneylizer(vault.getBalance(args[0])), Chatmanager.Chattypes.Normal);
						return true;
					} catch (ParseException e) {
						e.printStackTrace();
					}

				}
				// Checks if the user is normal aka user permission and is contains a command.
				if (cs.hasPermission("aconomy.user")) {
					// If the contains help argument it adds the help page.
					if (args[0].contains("help")) {
						chat.sendMessage((Player) cs, "0===---===---===[ACONOMY]===---===---===0",
								Chatmanager.Chattypes.Normal);
						chat.sendMessage((Player) cs, "/money - give's you your balance!", Chatmanager.Chattypes.Good);
						chat.sendMessage((Player) cs, "/money <player> - give's you the player's balance!",
								Chatmanager.Chattypes.Good);
						chat.sendMessage((Player) cs, "/money set <player> <amount> - sets the player balance",
								Chatmanager.Chattypes.Good);
						chat.sendMessage((Player) cs, "/money add <player> <amount> - give's the player money!",
								Chatmanager.Chattypes.Good);
						chat.sendMessage((Player) cs,
								"/money rem <player> <amount> - remove's amount from their balance!",
								Chatmanager.Chattypes.Good);
						chat.sendMessage((Player) cs, "0===---===---===[ACONOMY]===---===---===0",
								Chatmanager.Chattypes.Normal);
						return true;
					}
				}

				// Needs aconomy.admin and the exact word reload; it reloads config.yml, so values
				// read later, such as deposittax in the deposit listener, pick up the change.
				if (cs.hasPermission("aconomy.admin") && args[0].equals("reload")) {
					Acon.reloadConfig();
					chat.sendMessage((Player) cs, "Reloaded config succesfully!", Chatmanager.Chattypes.Good);
					return true;
				}
			}else if(args.length == 3){
					if(cs.hasPermission("aconomy.admin")){
					// Subcommands are matched with contains, so any first argument containing
					// "set" (checked first), then "add", then "rem" picks that action.
					if(args[0].contains("set")){
						if(vault.hasAccount(args[1])){
							// Moves the balance to the target by the difference: balance 150 with
							// target 100 withdraws 50, and balance 40 with target 100 deposits 60.
							// Double.parseDouble throws NumberFormatException for non-numeric
							// text.
							if(vault.getBalance(args[1]) >= Double.parseDouble(args[2])){
								vault.withdrawPlayer(args[1], vault.getBalance(args[1]) - Double.parseDouble(args[2]));
							}else{
								vault.depositPlayer(args[1], Double.parseDouble(args[2])-vault.getBalance(args[1]));
							}
							try {
								chat.sendMessage((Player) cs, "You set the balance of the player to: " + ChatColor.GREEN + moneylizer(vault.getBalance(args[1])), Chatmanager.Chattypes.Normal);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							
						}
						return true;
					}
					
					if(args[0].contains("add")){
						// Deposits without a hasAccount check, unlike set, and the message echoes
						// the raw args[2] text rather than a formatted amount.
						vault.depositPlayer(args[1], Double.parseDouble(args[2]));
						Player p = (Player)cs;
						chat.sendMessage(p, "You deposited " + ChatColor.GREEN+ "$"+args[2]+ ChatColor.GOLD + " to their account!", Chatmanager.Chattypes.Normal);
						return true;
					}
					if(args[0].contains("rem")){
						// If the player can cover the amount, it is withdrawn; otherwise the whole
						// balance is withdrawn, leaving zero.
						if(vault.has(args[1], Double.parseDouble(args[2]))){
							vault.withdrawPlayer(args[1],Double.parseDouble(args[2]));
							Player p = (Player)cs;
							chat.sendMessage(p, "You withdrawed " + ChatColor.GREEN+ "$" +args[2]+ ChatColor.GOLD +" to their account!", Chatmanager.Chattypes.Normal);
							return true;
						}else{
							vault.withdrawPlayer(args[1], vault.getBalance(args[1]));
							Player p = (Player)cs;
							chat.sendMessage(p, args[1] + " went bankrupt!", Chatmanager.Chattypes.Error);
							return true;
							
						}
					}
				}

				
			} else if (args.length == 0 && cs instanceof Player && cs.hasPermission("aconomy.user")) {
				// With no arguments a player sender's own account is shown, or created when missing,
				// with the sender cast to OfflinePlayer for the Vault lookups.
				if (vault.hasAccount((OfflinePlayer) cs)) {
					try {
						chat.sendMessage((Player) cs, "You have: " + ChatColor.GREEN
								+ moneylizer(vault.getBalance((OfflinePlayer) cs)), Chatmanager.Chattypes.Normal);
						return true;
					} catch (ParseException e) {
						e.printStackTrace();
						return false;
					}
				} else {
					vault.createPlayerAccount((OfflinePlayer) cs);
					chat.sendMessage((Player) cs, "You did not have a account, We made one for you!",
							Chatmanager.Chattypes.Error);
				}

			}

			return false;
		}
		return false;
	}
}
