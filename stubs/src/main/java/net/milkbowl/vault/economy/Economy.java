// Stand-in for Vault's Economy: the service through which plug-ins reach the server's economy (see README).
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

/**
 * Unlike Vault's Economy, this stub declares no getBanks method, so an implementation compiled
 * against it need not provide one, while the real interface also asks for a list of bank names.
 */
public interface Economy {
	boolean createPlayerAccount(String playerName);
	boolean createPlayerAccount(OfflinePlayer player);
	boolean createPlayerAccount(String playerName, String worldName);
	boolean createPlayerAccount(OfflinePlayer player, String worldName);
	EconomyResponse createBank(String bankName, String playerName);
	EconomyResponse createBank(String bankName, OfflinePlayer player);
	String currencyNamePlural();
	String currencyNameSingular();
	EconomyResponse deleteBank(String bankName);
	EconomyResponse depositPlayer(String playerName, double amount);
	EconomyResponse depositPlayer(OfflinePlayer player, double amount);
	EconomyResponse depositPlayer(String playerName, String worldName, double amount);
	EconomyResponse depositPlayer(OfflinePlayer player, String worldName, double amount);
	EconomyResponse bankDeposit(String bankName, double amount);
	String format(double amount);
	int fractionalDigits();
	double getBalance(String playerName);
	double getBalance(OfflinePlayer player);
	double getBalance(String playerName, String worldName);
	double getBalance(OfflinePlayer player, String worldName);
	String getName();
	boolean has(String playerName, double amount);
	boolean has(OfflinePlayer player, double amount);
	boolean has(String playerName, String worldName, double amount);
	boolean has(OfflinePlayer player, String worldName, double amount);
	boolean hasAccount(String playerName);
	boolean hasAccount(OfflinePlayer player);
	boolean hasAccount(String playerName, String worldName);
	boolean hasAccount(OfflinePlayer player, String worldName);
	boolean hasBankSupport();
	EconomyResponse isBankMember(String bankName, String playerName);
	EconomyResponse isBankMember(String bankName, OfflinePlayer player);
	EconomyResponse isBankOwner(String bankName, String playerName);
	EconomyResponse isBankOwner(String bankName, OfflinePlayer player);
	boolean isEnabled();
	EconomyResponse withdrawPlayer(String playerName, double amount);
	EconomyResponse withdrawPlayer(OfflinePlayer player, double amount);
	EconomyResponse withdrawPlayer(String playerName, String worldName, double amount);
	EconomyResponse withdrawPlayer(OfflinePlayer player, String worldName, double amount);
	EconomyResponse bankBalance(String bankName);
	EconomyResponse bankHas(String bankName, double amount);
	EconomyResponse bankWithdraw(String bankName, double amount);
}
