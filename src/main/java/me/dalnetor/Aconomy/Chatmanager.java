/*
 * Sends plugin-prefixed chat. A single message gets a colour chosen by its type. A multi-line
 * message is framed by a header bar and a footer bar, with each line padded toward the middle.
 */
package me.dalnetor.Aconomy;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Chatmanager {

	public enum Chattypes {
		Normal, Error, Good, Stack, Custom
	}

	String prefix = ChatColor.GREEN + "[" + ChatColor.DARK_AQUA + "Aconomy" + ChatColor.GREEN + "]" + ChatColor.GRAY
			+ ": ";
	char line1 = '▁';
	char line2 = '▂';
	char line3 = '▃';
	char line4 = '▅';
	char line5 = '▆';
	char line6 = '▇';
	char tripleline = '↔';

	/**
	 * Returns true when the type has a branch. Stack has none, so it sends nothing and returns
	 * false. Custom adds no colour after the prefix, so msg must carry its own.
	 */
	public Boolean sendMessage(Player p, String msg, Chattypes chattypes) {
		if (chattypes == Chattypes.Error) {
			p.sendMessage(prefix + ChatColor.RED + msg);
			return true;
		}
		if (chattypes == Chattypes.Normal) {
			p.sendMessage(prefix + ChatColor.GOLD + msg);
			return true;
		}
		if (chattypes == Chattypes.Good) {
			p.sendMessage(prefix + ChatColor.GREEN + msg);
			return true;
		}
		if (chattypes == Chattypes.Custom) {
			p.sendMessage(prefix + msg);
			return true;
		}
		return false;
	}

	public void sendMessage(Player p, String[] msg) {
		p.sendMessage(ChatColor.GRAY + "O" + line1 + line2 + line2 + line3 + line3 + line3 + line3 + line3 + line4
				+ line4 + line5 + line6 + " :" + prefix + line6 + line5 + line4 + line4 + line3 + line3 + line3 + line3
				+ line3 + line2 + line2 + line1 + "O");
		// Each array entry is sent as its own centred line between the header and the footer.
		for (int j = 0; j < msg.length; j++) {
			p.sendMessage(center(msg[j]));
		}
		p.sendMessage(ChatColor.GRAY + "O" + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline
				+ tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline
				+ tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + " :"
				+ prefix + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline
				+ tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline
				+ tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + tripleline + "O");
	}

	private String center(String msg) {
		int maxWidth = 80;
		// Colour codes are stripped before measuring the length. For example, 12 visible
		// characters give (80 - 16.8) / 2 = 31.6, which rounds to 32 spaces. Beyond about 57
		// characters the count turns negative, and StringUtils.repeat then adds no padding.
		int spaces = (int) Math.round((maxWidth - 1.4 * ChatColor.stripColor(msg).length()) / 2);
		return StringUtils.repeat(" ", spaces) + msg;
	}
}
