// Stand-in for the host: the game client's view of the world, as the plug-in queries it.
package net.runelite.api;

public interface Client
{
	boolean isInInstancedRegion();

	Iterable<GraphicsObject> getGraphicsObjects();

	Player getLocalPlayer();

	int[] getMapRegions();

	int getVarbitValue(int varbit);

	EnumComposition getEnum(int id);
}
