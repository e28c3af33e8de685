package dorsalor.tasks;

import com.google.inject.Inject;

import gg.squire.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PathOverlay extends Overlay {
	@Override
	public Dimension render(Graphics2D graphics) {
		return null;
	}
	
	@Inject
	public PathOverlay(SquireDorsalor dorsalor) {
		this.plugin = dorsalor;
		this.setLayer(OverlayLayer.ABOVE_SCENE);
		this.setPosition(OverlayPosition.DYNAMIC);
	}
	
	private final SquireDorsalor plugin;
	
	private static boolean isNull(Object value) {
		return value == null;
	}
	
	// Outlines each tile that is loaded in the current scene
	public void renderPoints(List<WorldPoint> points, Graphics2D graphics, Color color) {
		Iterator<WorldPoint> iterator = points.iterator();
		while (iterator.hasNext()) {
			WorldPoint point = iterator.next();
			LocalPoint localPoint = LocalPoint.fromWorld(Static.getClient(), point);
			if (PathOverlay.isNull(localPoint)) {
				continue;
			}
			OverlayUtil.renderPolygon(graphics, Perspective.getCanvasTilePoly(Static.getClient(), localPoint), color);
			if (((0x3A ^ 0x67 ^ (0xCC ^ 0xB1)) & (12 + 123 - 3 + 33 ^ 17 + 73 - 0 + 43 ^ -" ".length())) >= "  ".length()) return;
		}
	}
}
