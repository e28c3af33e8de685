/*
 * Checks behaviour that does not depend on the fight: the run toggle, the stamina check with no
 * potion, and the overlay's tile outlines.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;

class AlwaysTest extends PluginHarness
{
	@Test
	void runIsTurnedOnFromTenEnergy()
	{
		start(LUMBRIDGE, DEFAULTS);
		world.runEnabled = false;
		// At 9 energy nothing happens; 10 is the lowest value that turns run on.
		world.runEnergy = 9;
		assertFalse(run(RunToggleTask.class));
		world.runEnergy = 10;
		assertTrue(run(RunToggleTask.class));
		// Run is now on, so a second call does nothing and the log holds a single toggle.
		assertFalse(run(RunToggleTask.class));
		assertEquals(List.of("toggle run on"), world.log);
	}

	// The stamina potion's name is null from the task's table, so only the search of an empty inventory runs
	@Test
	void noStaminaPotionNoDrink()
	{
		start(LUMBRIDGE, DEFAULTS);
		world.runEnergy = 0;
		assertFalse(run(StaminaTask.class));
		assertEquals(List.of(), world.log);
	}

	@Test
	void theOverlayOutlinesEachTileInTheScene()
	{
		start(LUMBRIDGE, DEFAULTS);
		BufferedImage canvas = new BufferedImage(832, 832, BufferedImage.TYPE_INT_RGB);
		WorldPoint east = LUMBRIDGE.dx(3);
		WorldPoint south = LUMBRIDGE.dy(-4);
		// The tile 60 to the east is drawn but not checked; only the two near tiles must show the
		// colour.
		host.injector.getInstance(PathOverlay.class).renderPoints(List.of(east, LUMBRIDGE.dx(60), south), canvas.createGraphics(), Color.RED);
		for (WorldPoint tile : List.of(east, south))
		{
			Rectangle bounds = Perspective.getCanvasTilePoly(world, LocalPoint.fromWorld(world, tile)).getBounds();
			// The pixel at the top-left corner of each tile polygon's bounds must be the outline
			// colour.
			assertEquals(Color.RED.getRGB(), canvas.getRGB(bounds.x, bounds.y));
		}
	}
}
