/*
 * Plugin entry point that wires the economy together. onEnable copies config defaults, builds one
 * Pocketcash and one Vault Economy backed by money.yml, and registers that economy as a service.
 * It then builds the commands and listeners around those same objects, so every path reads and
 * writes one store. Optional timer tasks add interest or a payday through the same economy when
 * their config flags are true.
 */
package me.dalnetor.Aconomy;

import me.dalnetor.Aconomy.Commands.Bank;
import me.dalnetor.Aconomy.Commands.Money;
import me.dalnetor.Aconomy.Listener.Playerjoin;
import me.dalnetor.Aconomy.Listener.SignEvent;
import me.dalnetor.Aconomy.Listener.invclick;
import me.dalnetor.Aconomy.Listener.invmove;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

/**
  The main Class for the plugin, bukkit runs things from here.
 */
public class Aconomy extends JavaPlugin {

	Chatmanager chat = new Chatmanager();
	Pocketcash cash;
	VaultImport vm;
	Economy EA;
	Money money;
	Bank bank;

	@SuppressWarnings("deprecation")
	public void onEnable() {
		getConfig().options().copyDefaults(true);
		saveConfig();
		this.cash = new Pocketcash();
		vm = new VaultImport(this);
		// EA must exist before setuphook registers it and before Bank, Money and the listeners
		// receive it.
		EA = new Economy_Aconomy(this, cash);
		setuphook();
		bank = new Bank(this, EA, cash);
		money = new Money(this,EA,chat);
		// EconAPI keeps Money in a static field; until this line runs, Economy_Aconomy.format has
		// no formatter to delegate to.
		new EconAPI(this, money);

		if (getConfig().getBoolean("autoupdate")){
			new Updater(this, 80730, this.getFile(), Updater.UpdateType.DEFAULT, true);
		}

		getCommand("money").setExecutor(money);
		getCommand("bank").setExecutor(bank);
		Bukkit.getPluginManager().registerEvents(new invclick(cash, EA, chat, this), this);
		Bukkit.getPluginManager().registerEvents(new invmove(cash), this);
		Bukkit.getPluginManager().registerEvents(new Playerjoin(EA), this);
		Bukkit.getPluginManager().registerEvents(new SignEvent(cash), this);

		if (getConfig().getBoolean("Interest.enabled"))
			interest();
		if (getConfig().getBoolean("Payday.enabled"))
			payday();
	}

	BukkitTask Interest;
	BukkitTask Payday;

	@SuppressWarnings("deprecation")
	private void interest() {
		// Config seconds become server ticks at 20 per second, so 300 seconds gives 6000 ticks;
		// the same value is both the first delay and the period.
		int interval = 20*getConfig().getInt("Interest.Interval.seconds"); 
		Interest = Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
			@Override
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					// Interest is the balance divided by 100, times the whole-number percent: a
					// balance of 250 at 4 percent deposits 10. The config is re-read on every run,
					// and only online players are paid.
					double d = ((EA.getBalance(p) / 100) * (getConfig().getInt("Interest.Percent")));
					EA.depositPlayer(p, d);
				}
			}
		}, interval, interval);
	}
	
	@SuppressWarnings("deprecation")
	private void payday() {
		// Hours become ticks at 72000 per hour, so 2 hours gives 144000 ticks.
		int interval = 20*60*60*getConfig().getInt("Payday.hours"); 
		Payday = Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
			@Override
			public void run() {
				// When Payday.online is false, every player the server has recorded is paid,
				// including offline ones.
				if (getConfig().getBoolean("Payday.online")){
					for (Player p : Bukkit.getOnlinePlayers()) {
						EA.depositPlayer(p, getConfig().getDouble("Payday.amount"));
					}
				}else{
					for (OfflinePlayer p : Bukkit.getOfflinePlayers()) {
						EA.depositPlayer(p, getConfig().getDouble("Payday.amount"));
					}
				}
			}
		}, interval, interval);
	}

	/**
	 * Highest priority makes this the preferred Economy provider the services manager returns to
	 * other plugins.
	 */
	private void setuphook() {
		getServer().getServicesManager().register(Economy.class, EA, this, ServicePriority.Highest);
		getLogger().info("Registered Vault interface.");
	}

	Plugin vault = getServer().getPluginManager().getPlugin("Vault");

	private void hookEconomy(String name, Class<? extends Economy> hookClass, ServicePriority priority,
			String... packages) {
		try {
			if (packagesExists(packages)) {
				// Instantiate the hook and register it with Vault
				Economy econ = hookClass.getConstructor(vault.getClass()).newInstance(vault);
				Bukkit.getServicesManager().register(Economy.class, econ, this, priority);
				// Print hook status
				vault.getLogger().info(
						String.format("[Economy] %s found: %s", name, econ.isEnabled() ? "Loaded" : "Waiting"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			vault.getLogger()
			.severe(String.format(
					"[Economy] There was an error hooking %s - check to make sure you're using a compatible version!",
					name));
		}
	}

	public void onDisable() {
		saveConfig();
	}

	/**
	 * Returns true only when every named class loads; an empty list also returns true.
	 */
	private static boolean packagesExists(String... packages) {
		try {
			for (String pkg : packages) {
				Class.forName(pkg);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public Plugin p() {
		return this;
	}

}
