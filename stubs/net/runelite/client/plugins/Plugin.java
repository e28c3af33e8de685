// Stand-in for the host: what a plug-in of the client is; the client starts and stops it.
package net.runelite.client.plugins;

public abstract class Plugin
{
	protected void startUp()
	{
	}

	protected void shutDown()
	{
	}
}
