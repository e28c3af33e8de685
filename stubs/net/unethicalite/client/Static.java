// Stand-in for the host: the scripting API's handle on the client, here the one world in memory.
package net.unethicalite.client;

public class Static
{
	static World client;

	public static World getClient()
	{
		// Null until the first World is constructed, unlike the running client.
		return client;
	}
}
