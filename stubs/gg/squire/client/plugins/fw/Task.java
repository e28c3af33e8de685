// Stand-in for the host: one step that the task framework runs each game tick.
package gg.squire.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	// Whether the task acted
	public abstract boolean run();

	// The runner skips the next ticks
	public void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
