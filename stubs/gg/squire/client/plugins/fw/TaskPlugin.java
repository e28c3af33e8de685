// Stand-in for the host: the task framework's plug-in base. On each game tick it runs the tasks handed to
// it, highest priority first; a blocking task that acted ends the tick; a task's sleep(n) skips the next
// n ticks; a task that throws is logged and the tick goes on; forceStop() stops it
// until the plug-in is turned off and on again.
package gg.squire.client.plugins.fw;

import gg.squire.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class TaskPlugin extends Plugin
{
	private final List<Task> tasks = new ArrayList<>();
	private int ticksToSkip;
	private boolean stopped;

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}

	protected void submit(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> desc(t).priority()).reversed());
		Log.info("task " + desc(task).name());
	}

	protected void clearTasks()
	{
		tasks.clear();
		stopped = false;
		Log.info("tasks cleared");
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (stopped)
		{
			return;
		}
		if (ticksToSkip > 0)
		{
			ticksToSkip--;
			return;
		}
		for (Task task : tasks)
		{
			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException e)
			{
				Log.error(desc(task).name() + " failed: " + e);
				continue;
			}
			ticksToSkip = Math.max(ticksToSkip, task.sleepTicks);
			task.sleepTicks = 0;
			if (acted && desc(task).blocking())
			{
				break;
			}
		}
	}

	public void forceStop()
	{
		stopped = true;
		Log.info("stopped");
	}
}
