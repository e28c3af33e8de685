// Stand-in for the host: a game enum, keys mapped to int values (0 for a missing key).
package net.runelite.api;

import java.util.Map;

public class EnumComposition
{
	private final Map<Integer, Integer> values;

	public EnumComposition(Map<Integer, Integer> values)
	{
		this.values = values;
	}

	public int[] getKeys()
	{
		return values.keySet().stream().mapToInt(Integer::intValue).toArray();
	}

	public int getIntValue(int key)
	{
		return values.getOrDefault(key, 0);
	}
}
