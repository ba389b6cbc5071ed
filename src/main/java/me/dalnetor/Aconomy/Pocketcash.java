/*
 * Represents money as paper items. generatecash marks paper with a Luck enchantment and a green
 * "$N" name, authenticate checks those marks, and cashtype parses the number back into a
 * denomination. It also builds the 54-slot ATM, deposit and withdraw menus. The plugin class
 * creates one instance and hands it to the Bank command and the inventory and sign listeners, so
 * all of them create and recognise cash the same way.
 */
package me.dalnetor.Aconomy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Pocketcash {

	public enum cashtype {
		One, Two, Five, Ten, Twenty, Fifty, Hundred
	}

	/**
	 * amount is the stack size. addUnsafeEnchantment lets the level exceed the enchantment's
	 * normal maximum. A null type skips every branch and leaves enchanted paper with no name,
	 * which authenticate rejects.
	 */
	public ItemStack generatecash(cashtype ct, Integer amount) {
		ItemStack gc = new ItemStack(Material.PAPER, amount);
		gc.addUnsafeEnchantment(Enchantment.LUCK, 200);
		ItemMeta gcm = gc.getItemMeta();
		if (ct == cashtype.One) {
			gcm.setDisplayName(ChatColor.GREEN + "$1");
			gc.setItemMeta(gcm);
		} else if (ct == cashtype.Two) {
			gcm.setDisplayName(ChatColor.GREEN + "$2");
			gc.setItemMeta(gcm);
		} else if (ct == cashtype.Five) {
			gcm.setDisplayName(ChatColor.GREEN + "$5");
			gc.setItemMeta(gcm);
		} else if (ct == cashtype.Ten) {
			gcm.setDisplayName(ChatColor.GREEN + "$10");
			gc.setItemMeta(gcm);
		} else if (ct == cashtype.Twenty) {
			gcm.setDisplayName(ChatColor.GREEN + "$20");
			gc.setItemMeta(gcm);
		} else if (ct == cashtype.Fifty) {
			gcm.setDisplayName(ChatColor.GREEN + "$50");
			gc.setItemMeta(gcm);
		} else if (ct == cashtype.Hundred) {
			gcm.setDisplayName(ChatColor.GREEN + "$100");
			gc.setItemMeta(gcm);
		}
		return gc;
	}

	public Boolean authenticate(ItemStack is) {
		// Every check must pass: non-null, has meta, carries Luck, and has a display name
		// containing green followed by '$'. It tests contains, so other text may surround that
		// mark.
		if (is != null)
			if (is.hasItemMeta())
				if (is.containsEnchantment(Enchantment.LUCK))
					if (is.getItemMeta().hasDisplayName()
							&& is.getItemMeta().getDisplayName().contains(ChatColor.GREEN + "$"))
						return true;
					else
						return false;
				else
					return false;
			else
				return false;
		else
			return false;
	}

	public cashtype cashtype(ItemStack cash) {
		if (authenticate(cash)) {
			// ChatColor.GREEN renders as two characters, so index 3 is just past '$': a name of
			// green plus "$20" yields "20". Text that is not a plain integer makes parseInt throw
			// NumberFormatException.
			String split = cash.getItemMeta().getDisplayName().substring(3);
			Integer amount = Integer.parseInt(split);
			if (amount == 1) {
				return cashtype.One;
			} else if (amount == 2) {
				return cashtype.Two;
			} else if (amount == 5) {
				return cashtype.Five;
			} else if (amount == 10) {
				return cashtype.Ten;
			} else if (amount == 20) {
				return cashtype.Twenty;
			} else if (amount == 50) {
				return cashtype.Fifty;
			} else if (amount == 100) {
				return cashtype.Hundred;
			}
		}
		// Also returned for items that fail authenticate and for numbers outside the seven
		// denominations, such as $3.
		return null;
	}

	public Inventory withdraw() {
		// Slots count row by row, nine per row. Single notes sit at 1, 19, 37, 22, 7, 25 and 43,
		// with full 64-stacks of the same note next to or below them at 0, 18, 36, 31, 8, 26 and
		// 44. Slot 49 is row 6, column 5, the bottom centre.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.GREEN + "Withdraw");
		inv.setItem(1, generatecash(cashtype.Hundred, 1));
		inv.setItem(19, generatecash(cashtype.Fifty, 1));
		inv.setItem(37, generatecash(cashtype.Twenty, 1));
		inv.setItem(22, generatecash(cashtype.Ten, 1));
		inv.setItem(7, generatecash(cashtype.Five, 1));
		inv.setItem(25, generatecash(cashtype.Two, 1));
		inv.setItem(43, generatecash(cashtype.One, 1));
		inv.setItem(0, generatecash(cashtype.Hundred, 64));
		inv.setItem(18, generatecash(cashtype.Fifty, 64));
		inv.setItem(36, generatecash(cashtype.Twenty, 64));
		inv.setItem(31, generatecash(cashtype.Ten, 64));
		inv.setItem(8, generatecash(cashtype.Five, 64));
		inv.setItem(26, generatecash(cashtype.Two, 64));
		inv.setItem(44, generatecash(cashtype.One, 64));
		ItemStack back = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta backm = back.getItemMeta();
		backm.setDisplayName(ChatColor.RED + "Back?");
		back.setItemMeta(backm);
		inv.setItem(49, back);
		return inv;
	}

	public Inventory deposit() {
		// Left empty except for OK in slot 53, the last slot, and Back in slot 52, which leaves
		// the other 52 slots free for cash.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.GREEN + "Deposit");
		ItemStack Ok = new ItemStack(Material.EMERALD_BLOCK, 1);
		ItemMeta okm = Ok.getItemMeta();
		okm.setDisplayName(ChatColor.GREEN + "OK?");
		Ok.setItemMeta(okm);
		inv.setItem(53, Ok);
		ItemStack back = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta backm = back.getItemMeta();
		backm.setDisplayName(ChatColor.RED + "Back?");
		back.setItemMeta(backm);
		inv.setItem(52, back);
		return inv;
	}

	public Inventory ATM() {
		// Withdraw (slot 30) and Deposit (slot 32) both sit in the fourth row, in columns 4 and 6.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.GOLD + "ATM");
		ItemStack deposit = new ItemStack(Material.GOLD_INGOT, 1);
		ItemMeta depositm = deposit.getItemMeta();
		depositm.setDisplayName(ChatColor.GREEN + "Deposit");
		deposit.setItemMeta(depositm);
		inv.setItem(32, deposit);
		ItemStack withdraw = new ItemStack(Material.IRON_INGOT, 1);
		ItemMeta withdrawm = withdraw.getItemMeta();
		withdrawm.setDisplayName(ChatColor.RED + "Withdraw");
		withdraw.setItemMeta(withdrawm);
		inv.setItem(30, withdraw);
		return inv;
	}
}
