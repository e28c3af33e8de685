// Stand-in for the host: the skills that the plug-in and the host's part read.
package net.runelite.api;

public enum Skill
{
	STRENGTH,
	HITPOINTS,
	PRAYER
}
