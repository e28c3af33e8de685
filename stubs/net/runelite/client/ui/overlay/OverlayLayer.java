// Stand-in for the host: the layer an overlay is drawn on.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE
}
