// Stand-in (stubs/) for the server's scheduler: tasks run on the ticks the console asks for.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Scheduler implements BukkitScheduler {

	/** Ticks run so far. */
	long now;
	private int ids;
	private final List<Task> tasks = new ArrayList<>();

	private static class Task {
		final Runnable runnable;
		final long period;
		long due;

		Task(Runnable runnable, long due, long period) {
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private int add(Runnable runnable, long delay, long period) {
		tasks.add(new Task(runnable, now + Math.max(1, delay), period));
		return ++ids;
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, 0);
	}

	/** The stand-in has one thread: an asynchronous task runs on its tick too. */
	@Override
	public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(task, delay, 0);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		// A timer with period 0 runs once here, unlike Bukkit, which repeats it every tick.
		add(task, delay, period);
		return new BukkitTask() {
		};
	}

	/** One tick: each task that is due runs, in the order it was scheduled; one that throws is logged. */
	public void tick() {
		now++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.due > now) {
				continue;
			}
			if (task.period > 0) {
				task.due += task.period;
			} else {
				tasks.remove(task);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				Server.server.logger.log(Level.WARNING, "A task of " + Server.server.pluginName + " generated an exception", e);
			}
		}
	}
}
