// Stand-in for the host: the client's log, written to the world's action log.
package gg.squire.client.util;

import net.unethicalite.client.Static;

public class Log
{
	public static void info(String message)
	{
		Static.getClient().log("info: " + message);
	}

	public static void warn(String message)
	{
		Static.getClient().log("warn: " + message);
	}

	public static void error(String message)
	{
		Static.getClient().log("error: " + message);
	}
}
