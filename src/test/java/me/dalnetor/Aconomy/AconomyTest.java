/*
 * Plays the jobs of the plug-in in the stand-in console server, loading the built jar as Bukkit
 * does, and reads back what players are told, their menus and their balances.
 */
package me.dalnetor.Aconomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import stub.ConsoleServer;
import stub.UpdateService;

/**
 * Each test gets its own temporary folder holding the jar, the Aconomy data folder and the update
 * folder; a second start in one test reuses it, saved data included.
 */
public class AconomyTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Receives all printed output once start redirects System.out, including the messages players
	 * are sent.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	ConsoleServer server;

	/** Starts the server on a copy of the built jar, with these lines as the plug-in's config.yml. */
	void start(String... config) throws Exception {
		File jar = new File(folder.getRoot(), "Aconomy.jar");
		// Copied on the first start only, so a second start loads the same jar beside the files
		// the first run saved.
		if (!jar.exists())
			Files.copy(Paths.get("target/Aconomy.jar"), jar.toPath());
		// With no lines no config.yml is written, so the plug-in's own defaults hold.
		if (config.length > 0) {
			new File(folder.getRoot(), "Aconomy").mkdirs();
			Files.write(new File(folder.getRoot(), "Aconomy/config.yml").toPath(), Arrays.asList(config));
		}
		// Redirected before the server starts, so startup log lines come back from the first play
		// call.
		System.setOut(new PrintStream(out, true));
		server = new ConsoleServer(jar);
	}

	/** Plays the lines and returns all that was printed since the last call. */
	String play(String... lines) {
		for (String line : lines)
			server.line(line);
		String printed = out.toString();
		out.reset();
		return printed;
	}

	Economy economy() {
		return Bukkit.getServicesManager().load(Economy.class);
	}

	double balance(String name) {
		return economy().getBalance(name);
	}

	/** A paper note named like a $100 note but without the enchantment that marks real ones. */
	void giveForgedNote(String name) {
		ItemStack note = new ItemStack(Material.PAPER, 1);
		ItemMeta meta = note.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "$100");
		note.setItemMeta(meta);
		server.players.get(name).getInventory().addItem(note);
	}

	@Test
	public void startWritesTheConfigAndBalancesSurviveARestart() throws Exception {
		start();
		File config = new File(folder.getRoot(), "Aconomy/config.yml");
		// The config written at start is deleted so that the check below proves it is written
		// again during the run.
		assertTrue(config.delete());
		// The Vault line is startup output still held in out; op is needed for /money add.
		assertTrue(play("join Alice", "op Alice", "Alice /money add Alice 5", "stop").contains("[Aconomy] Hooked into Vault."));
		assertTrue(new String(Files.readAllBytes(config.toPath())).contains("deposittax: 1.0"));
		start();
		// The default 100 plus the 5 added before stop, read back after the restart: 105.
		assertEquals(105, balance("Alice"), 0);
	}

	@Test
	public void joiningMakesAnAccountWithTheDefaultAmount() throws Exception {
		start("defaultamount: 7.5");
		assertFalse(economy().hasAccount("Alice"));
		play("join Alice");
		assertEquals(7.5, balance("Alice"), 0);
	}

	@Test
	public void moneyShowsYourBalance() throws Exception {
		start();
		assertTrue(play("join Alice", "Alice /money").contains("[Alice] [Aconomy]: You have: $100\n"));
	}

	@Test
	public void moneyShowsAnotherPlayersBalanceAndAnAccountNameWinsOverHelp() throws Exception {
		start();
		assertTrue(play("join Alice", "join Bob", "Alice /money Bob").contains("[Alice] [Aconomy]: Bob has $100"));
		// With a player named help on the server, /money help shows that balance, so account names
		// are matched before the help word.
		assertTrue(play("join help", "Alice /money help").contains("help has $100"));
	}

	@Test
	public void moneyHelpShowsTheHelpPage() throws Exception {
		start();
		assertTrue(play("join Alice", "Alice /money help").contains("/money set <player> <amount> - sets the player balance"));
	}

	@Test
	public void moneyReloadRereadsTheConfigForAdminsOnly() throws Exception {
		start();
		play("join Alice", "join Bob");
		// Replaces the whole file; the running plug-in sees it only after a reload.
		Files.write(new File(folder.getRoot(), "Aconomy/config.yml").toPath(), "defaultamount: 42".getBytes());
		assertFalse(play("Bob /money reload").contains("Reloaded"));
		assertTrue(play("op Alice", "Alice /money reload").contains("Reloaded config succesfully!"));
		play("join Carol");
		assertEquals(42, balance("Carol"), 0);
	}

	@Test
	public void adminsSetAddAndRemoveBalances() throws Exception {
		start();
		// This first set comes before Alice is an op, so it changes nothing.
		play("join Alice", "join Bob", "Alice /money set Bob 5", "op Alice");
		assertEquals(100, balance("Bob"), 0);
		play("Alice /money set Bob 40");
		assertEquals(40, balance("Bob"), 0);
		assertTrue(play("Alice /money set Bob 150").contains("You set the balance of the player to: $150"));
		assertEquals(150, balance("Bob"), 0);
		play("Alice /money add Bob 2.5", "Alice /money rem Bob 12.5");
		// 150 + 2.5 − 12.5 = 140.
		assertEquals(140, balance("Bob"), 0);
		// Removing more than the 140 held leaves 0, not a negative balance.
		assertTrue(play("Alice /money rem Bob 500").contains("Bob went bankrupt!"));
		assertEquals(0, balance("Bob"), 0);
	}

	@Test
	public void bankPrintsHelpOrOpensAMenu() throws Exception {
		start();
		assertTrue(play("join Alice", "Alice /bank").contains("[Alice] /bank withdraw - withdraw cash"));
		// inv prints the open menu's title after "menu:" and the player's own items after "own:".
		assertTrue(play("Alice /bank deposit", "inv Alice").contains("menu: Deposit |"));
		assertTrue(play("Alice /bank withdraw", "inv Alice").contains("menu: Withdraw |"));
	}

	@Test
	public void withdrawChargesTheStackAndRefusesWhenShort() throws Exception {
		start("defaultamount: 400");
		// Slot 8 costs 320 here, 64 notes of $5 as the dump below shows: 400 − 320 = 80.
		play("join Alice", "Alice /bank withdraw", "click Alice 8");
		assertEquals(80, balance("Alice"), 0);
		// Slot 1 costs more than the 80 left, so the click is refused and the balance stays.
		assertTrue(play("click Alice 1").contains("You have insufficient funds!"));
		assertEquals(80, balance("Alice"), 0);
		String inv = play("click Alice 49", "inv Alice");
		assertTrue(inv.contains("own: Inventory | 0: PAPER x64 \"$5\" enchanted\n"));
		assertTrue(inv.contains("menu: ATM |"));
	}

	@Test
	public void depositCreditsTheNotesTimesTheTaxAndKeepsForgeries() throws Exception {
		start("deposittax: 0.9", "defaultamount: 215");
		// The five withdrawals spend all 215, so the balance after the deposit is the credit
		// alone.
		play("join Alice", "Alice /bank withdraw", "click Alice 1", "click Alice 1", "click Alice 7", "click Alice 7",
				"click Alice 7", "give Alice STONE", "Alice /bank deposit");
		giveForgedNote("Alice");
		// Kept now because a successful deposit closes the menu and sets open to null.
		Inventory menu = server.players.get("Alice").open;
		// Raw slot 54 is Alice's own slot 0, so each pair picks an item up and drops it into menu
		// slots 0 to 3; what lands in slot 3 doesn't stay, as checked below.
		play("click Alice 54", "click Alice 0", "click Alice 55", "click Alice 1", "click Alice 57", "click Alice 2",
				"click Alice 56", "click Alice 3");
		assertEquals(null, menu.getItem(3));
		// Slot 53 deposits: 215 in notes at a factor of 0.9 credits 215 × 0.9 = 193.5, and the
		// forgery in slot 2 is left where it is.
		assertTrue(play("click Alice 53").contains("You have deposited $193.5"));
		assertEquals(193.5, balance("Alice"), 0);
		assertEquals(null, server.players.get("Alice").open);
		assertEquals(null, menu.getItem(0));
		assertTrue(menu.getItem(2).toString().startsWith("PAPER x1 \"$100\""));
	}

	@Test
	public void atmIngotsOpenTheMenusAndRedstoneGoesBack() throws Exception {
		start();
		// The sign opens the ATM menu, where slot 30 opens Withdraw and slot 32 Deposit.
		play("join Alice", "sign Alice [ATM]", "click Alice 30");
		assertTrue(play("inv Alice").contains("menu: Withdraw |"));
		play("click Alice 49", "click Alice 32");
		assertTrue(play("inv Alice").contains("menu: Deposit |"));
		String inv = play("click Alice 52", "inv Alice");
		// The Deposit menu's slot 52 leads back, and nothing is left on the cursor.
		assertTrue(inv.contains("menu: ATM |") && inv.contains("cursor: AIR"));
	}

	@Test
	public void onlyAnAtmSignOpensTheAtm() throws Exception {
		start();
		assertTrue(play("join Alice", "sign Alice Shop", "inv Alice").contains("menu: null"));
		assertTrue(play("sign Alice [ATM]", "inv Alice").contains("menu: ATM |"));
	}

	@Test
	public void hoppersPutOnlyNotesIntoTheDepositMenu() throws Exception {
		start();
		play("join Alice", "Alice /bank withdraw", "click Alice 43", "give Alice STONE", "Alice /bank deposit");
		giveForgedNote("Alice");
		// hopper moves the item in one of Alice's own slots into the open menu; only the $1 note
		// from slot 0 is let in.
		String inv = play("hopper Alice 0", "hopper Alice 1", "hopper Alice 2", "inv Alice");
		assertTrue(inv.contains("menu: Deposit | 0: PAPER x1 \"$1\" enchanted | 52"));
		assertTrue(inv.contains("own: Inventory | 1: STONE x1 | 2: PAPER x1 \"$100\"\n"));
	}

	@Test
	public void interestAddsItsPercentToOnlinePlayersEachInterval() throws Exception {
		// 2 seconds is 40 ticks at 20 ticks a second, so tick 39 pays nothing and tick 40 pays
		// Alice alone, Bob having quit.
		start("Interest: {enabled: true, Interval: {seconds: 2}, Percent: 10}");
		play("join Alice", "join Bob", "quit Bob", "tick 39");
		assertEquals(100, balance("Alice"), 0);
		play("tick 1");
		assertEquals(110, balance("Alice"), 1e-9);
		assertEquals(100, balance("Bob"), 0);
		play("tick 40");
		// The next interval compounds on the new balance: 110 plus 10% is 121.
		assertEquals(121, balance("Alice"), 1e-9);
	}

	@Test
	public void paydayPaysOnlinePlayersEveryPeriod() throws Exception {
		start("Payday: {enabled: true, hours: 1, online: true, amount: 25}");
		// One hour is 3600 × 20 = 72000 ticks, so nobody is paid one tick short of it.
		play("join Alice", "join Bob", "quit Bob", "tick 71999");
		assertEquals(100, balance("Alice"), 0);
		play("tick 1");
		assertEquals(125, balance("Alice"), 0);
		assertEquals(100, balance("Bob"), 0);
		play("tick 72000");
		assertEquals(150, balance("Alice"), 0);
	}

	@Test
	public void paydayPaysOfflinePlayersTooWhenNotOnlineOnly() throws Exception {
		start("Payday: {enabled: true, hours: 1, online: false, amount: 25}");
		play("join Alice", "quit Alice", "tick 72000");
		assertEquals(125, balance("Alice"), 0);
	}

	@Test
	public void otherPluginsUseTheEconomyThroughVault() throws Exception {
		start();
		Economy economy = economy();
		// New accounts start with the default 100, as the two has checks show.
		assertTrue(economy.createPlayerAccount("Carol") && economy.hasAccount("Carol"));
		assertTrue(economy.has("Carol", 100));
		assertFalse(economy.has("Carol", 100.5));
		assertEquals(112.5, economy.depositPlayer("Carol", 12.5).balance, 0);
		assertEquals(12.5, economy.withdrawPlayer("Carol", 100).balance, 0);
		// 12.75 is more than the 12.5 held, so the withdrawal fails and the balance stays.
		assertEquals(ResponseType.FAILURE, economy.withdrawPlayer("Carol", 12.75).type);
		assertFalse(economy.createPlayerAccount("Carol"));
		assertEquals(12.5, balance("Carol"), 0);
		// format prints two decimals, while moneylizer below prints whole amounts without them.
		assertEquals("$12.50", economy.format(12.5));
		assertEquals("Dollar", economy.currencyNameSingular());
		assertEquals("Dollars", economy.currencyNamePlural());
	}

	@Test
	public void econApiFormatsMoney() throws Exception {
		start();
		assertEquals("$1,234", EconAPI.moneylizer(1234.0));
		assertEquals("-$5", EconAPI.moneylizer(-5.0));
	}

	/** Starts the update service with one jar, and points the Updater at it. */
	HttpServer updateService(String jar) throws Exception {
		File files = folder.newFolder("service");
		// The jar's bytes are its own name, so the downloaded file can be told by its content.
		Files.write(new File(files, jar).toPath(), jar.getBytes());
		// The port actually bound is read back for the Updater's API address.
		HttpServer service = UpdateService.start(0, files);
		System.setProperty("aconomy.updater.api", "http://localhost:" + service.getAddress().getPort());
		return service;
	}

	@Test
	public void autoUpdateDownloadsANewerVersion() throws Exception {
		// Served as Aconomy v1.1 against the running 1.0: the second parts give 1 > 0, so it is
		// newer.
		HttpServer service = updateService("Aconomy-1.1.jar");
		start("autoupdate: true");
		// The check runs during start, so the service may stop before the output is read.
		service.stop(0);
		// play() with no lines only drains out here; 80730 is the project id the plug-in sends.
		assertTrue(play().contains("GET /servermods/files?projectIds=80730"));
		assertEquals("Aconomy-1.1.jar", new String(Files.readAllBytes(new File(folder.getRoot(), "update/Aconomy.jar").toPath())));
	}

	@Test
	public void autoUpdateLeavesTheSameVersionAlone() throws Exception {
		HttpServer service = updateService("Aconomy-1.0.jar");
		start("autoupdate: true");
		service.stop(0);
		assertTrue(play().contains("No update: Aconomy v1.0 is the newest file."));
		assertFalse(new File(folder.getRoot(), "update").exists());
	}

	@Test
	public void autoUpdateLogsAnUnreachableServiceAndThePluginRuns() throws Exception {
		// Nothing listens on port 1, so the check fails, is logged as a warning, and start goes
		// on.
		System.setProperty("aconomy.updater.api", "http://localhost:1");
		start("autoupdate: true");
		assertTrue(play().contains("[WARNING] [Aconomy] Could not check for updates"));
		assertTrue(play("join Alice", "Alice /money").contains("You have: $100"));
	}
}
