// Stand-in for the host: where an overlay is placed.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	DYNAMIC
}
