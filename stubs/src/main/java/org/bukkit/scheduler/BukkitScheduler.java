// Stand-in for Bukkit's BukkitScheduler: repeating tasks, run as the console advances the ticks (see README).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	final List<BukkitTask> tasks = new ArrayList<>();
	long tick;

	/** The task runs after delay ticks (at least one), then every period ticks. */
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask timer = new BukkitTask(task, tick + Math.max(1, delay), period);
		tasks.add(timer);
		return timer;
	}

	public void tick() {
		tick++;
		for (BukkitTask task : tasks)
			if (task.next == tick) {
				task.next += task.period;
				task.task.run();
			}
	}
}
