// Stand-in for Bukkit's BlockState (see README).
package org.bukkit.block;

public class BlockState {
}
