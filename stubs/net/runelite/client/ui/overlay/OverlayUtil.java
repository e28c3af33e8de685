// Stand-in for the host: draws the outline of a shape.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;

public class OverlayUtil
{
	public static void renderPolygon(Graphics2D graphics, Shape shape, Color color)
	{
		// This stub draws the outline only, unlike RuneLite, which also fills the shape faintly.
		graphics.setColor(color);
		graphics.draw(shape);
	}
}
