// Stand-in for Bukkit's Block: a block that a player clicks, with its state (see README).
package org.bukkit.block;

public class Block {
	final BlockState state;

	public Block(BlockState state) {
		this.state = state;
	}

	public BlockState getState() {
		return state;
	}
}
