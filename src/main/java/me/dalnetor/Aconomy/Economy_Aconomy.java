/*
 * Implements Vault's Economy interface on top of money.yml, storing each balance under the
 * player's UUID followed by ".money". Name-based overloads resolve the name to an OfflinePlayer
 * and call the same helper methods as the OfflinePlayer overloads, so both routes share one store.
 * Every world-specific and bank method is unsupported and returns false, zero, null or a
 * NOT_IMPLEMENTED response. Each write saves the file at once, and formatting goes through
 * EconAPI, so it depends on the plugin having built that first.
 */
package me.dalnetor.Aconomy;

import java.util.List;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

@SuppressWarnings("deprecation")
public class Economy_Aconomy implements Economy {

	MyConfig money;
	MyConfigManager manager;
	Aconomy aco;
	Pocketcash cash;

	/**
	 * money.yml is opened through MyConfigManager and saved once during construction, before any
	 * balance is read.
	 */
	public Economy_Aconomy(Aconomy plugin, Pocketcash cashm) {
		this.aco = plugin;
		this.cash = cashm;
		plugin.getLogger().warning("Aconomy started!");
		manager = new MyConfigManager(plugin);
		money = manager.getNewConfig("money.yml");
		money.saveConfig();
	}

	@Override
	public boolean createPlayerAccount(String playerName) {
		return createaccount(Bukkit.getOfflinePlayer(playerName));
	}

	@Override
	public boolean createPlayerAccount(OfflinePlayer player) {
		return createaccount(player);
	}

	@Override
	public boolean createPlayerAccount(String playerName, String worldName) {
		return false;
	}

	@Override
	public boolean createPlayerAccount(OfflinePlayer player, String worldName) {
		return false;
	}

	@Override
	public EconomyResponse createBank(String bankName, String playerName) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse createBank(String bankName, OfflinePlayer player) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public String currencyNamePlural() {
		return "Dollars";
	}

	@Override
	public String currencyNameSingular() {
		return "Dollar";
	}

	@Override
	public EconomyResponse deleteBank(String bankName) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, double amount) {

		// On success the response carries the deposited amount and the balance after the change.
		if (add(Bukkit.getOfflinePlayer(playerName), amount))
			return new EconomyResponse(amount, balance(Bukkit.getOfflinePlayer(playerName)), ResponseType.SUCCESS,
					null);
		else
			return new EconomyResponse(0, balance(Bukkit.getOfflinePlayer(playerName)), ResponseType.FAILURE, "FAILED");

	}

	@Override
	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		if (add(player, amount))
			return new EconomyResponse(amount, balance(player), ResponseType.SUCCESS, null);
		else
			return new EconomyResponse(0, balance(player), ResponseType.FAILURE, "FAILED");
	}

	@Override
	public EconomyResponse depositPlayer(String playerName, String worldName, double amount) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse depositPlayer(OfflinePlayer player, String worldName, double amount) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse bankDeposit(String bankName, double amount) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public String format(double amount) {
		// Delegates to the static EconAPI formatter, which needs the Money command set up first
		// and yields null if formatting fails.
		return EconAPI.moneylizer(amount);
	}

	@Override
	public int fractionalDigits() {
		return 0;
	}

	@Override
	public double getBalance(String playerName) {
		return balance(Bukkit.getOfflinePlayer(playerName));
	}

	@Override
	public double getBalance(OfflinePlayer player) {
		return balance(player);
	}

	@Override
	public double getBalance(String playerName, String worldName) {
		return 0;
	}

	@Override
	public double getBalance(OfflinePlayer player, String worldName) {
		return 0;
	}

	public List<String> getBanks() {
		return null;
	}

	@Override
	public String getName() {
		// No toString override appears in this class, so callers get Object's default
		// class-name-and-hash string.
		return this.toString();
	}

	@Override
	public boolean has(String playerName, double amount) {
		return has(Bukkit.getOfflinePlayer(playerName), amount);
	}

	@Override
	public boolean has(OfflinePlayer player, double amount) {
		return hasMoney(player, amount);
	}

	@Override
	public boolean has(String playerName, String worldName, double amount) {
		return false;
	}

	@Override
	public boolean has(OfflinePlayer player, String worldName, double amount) {
		return false;
	}

	@Override
	public boolean hasAccount(String playerName) {
		return hasaccount(Bukkit.getOfflinePlayer(playerName));
	}

	@Override
	public boolean hasAccount(OfflinePlayer player) {
		return hasaccount(player);
	}

	@Override
	public boolean hasAccount(String playerName, String worldName) {
		return false;
	}

	@Override
	public boolean hasAccount(OfflinePlayer player, String worldName) {
		return false;
	}

	@Override
	public boolean hasBankSupport() {
		return false;
	}

	@Override
	public EconomyResponse isBankMember(String bankName, String playerName) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse isBankMember(String bankName, OfflinePlayer player) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse isBankOwner(String bankName, String playerName) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse isBankOwner(String bankName, OfflinePlayer player) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public boolean isEnabled() {
		return isenabled();
	}

	@Override
	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		// Fails with amount 0 and the unchanged balance when the player holds less than the
		// amount.
		if (remove(Bukkit.getOfflinePlayer(playerName), amount))
			return new EconomyResponse(amount, balance(Bukkit.getOfflinePlayer(playerName)), ResponseType.SUCCESS,
					null);
		else
			return new EconomyResponse(0, balance(Bukkit.getOfflinePlayer(playerName)), ResponseType.FAILURE, "FAILED");

	}

	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
		if (remove(player, amount))
			return new EconomyResponse(amount, balance(player), ResponseType.SUCCESS, null);
		else
			return new EconomyResponse(0, balance(player), ResponseType.FAILURE, "FAILED");
	}

	@Override
	public EconomyResponse withdrawPlayer(String playerName, String worldName, double amount) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse withdrawPlayer(OfflinePlayer player, String worldName, double amount) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse bankBalance(String bankName) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse bankHas(String bankName, double amount) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	@Override
	public EconomyResponse bankWithdraw(String bankName, double amount) {
		return new EconomyResponse(0, 0, ResponseType.NOT_IMPLEMENTED, "NOT_IMPLEMENTED!");
	}

	/**
	 * Returns false without touching an existing entry; otherwise it seeds the UUID with the
	 * configured defaultamount and saves. Existence is judged by hasaccount on the UUID node.
	 */
	public boolean createaccount(OfflinePlayer p) {
		if (hasaccount(p))
			return false;
		money.set(p.getUniqueId().toString() + ".money", aco.p().getConfig().getDouble("defaultamount"));
		money.saveConfig();
		return true;
	}

	/**
	 * Read-modify-write of the stored balance with no sign or limit check: a balance of 50 plus 20
	 * stores 70. remove passes a negative amount to subtract through this same path. Always
	 * returns true.
	 */
	public boolean add(OfflinePlayer p, Double Amount) {
		money.set(p.getUniqueId().toString() + ".money", balance(p) + Amount);
		money.saveConfig();
		return true;
	}

	/**
	 * Checks funds first, so this path never drives a balance below zero. With 30 stored, removing
	 * 50 returns false and changes nothing; removing 30 leaves 0.
	 */
	public boolean remove(OfflinePlayer p, Double Amount) {
		if (!hasMoney(p, Amount))
			return false;
		add(p, -Amount);
		return true;
	}

	/**
	 * Saves the file on every read, then reads the UUID's money entry.
	 */
	public double balance(OfflinePlayer p) {
		money.saveConfig();
		return money.getDouble(p.getUniqueId().toString() + ".money");
	}

	public Boolean hasMoney(OfflinePlayer p, double amount) {
		// Uses >=, so holding exactly the amount counts as enough.
		if (balance(p) >= amount)
			return true;
		else
			return false;
	}

	public Boolean hasaccount(OfflinePlayer p) {
		// Checks only whether the top-level UUID node exists, not the money value under it.
		if (money.get(p.getUniqueId().toString()) != null)
			return true;
		else
			return false;
	}

	public boolean isenabled() {
		if (aco.isEnabled())
			return true;
		else
			return false;
	}
}
