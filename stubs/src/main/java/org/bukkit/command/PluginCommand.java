// Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, with its usage and executor (see README).
package org.bukkit.command;

public class PluginCommand extends Command {
	final String usage;
	CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command as Bukkit does: a false return shows the sender the usage. */
	public void execute(CommandSender sender, String[] args) {
		if (!executor.onCommand(sender, this, name, args))
			sender.sendMessage(usage.replace("<command>", name));
	}
}
