// Stand-in for Bukkit's OfflinePlayer (see README).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	UUID getUniqueId();
}
