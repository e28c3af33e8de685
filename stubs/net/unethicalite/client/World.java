// Stand-in for the host: one small game world held in memory. It answers the client's queries from its
// fields, and every act done on it is written as one line to its action log. It moves nobody and
// simulates no game: a test or the example sets the fields it needs. The newest world is the client.
package net.unethicalite.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.GraphicsObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.magic.SpellBook;

public class World implements Client
{
	public final Player player;
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<GraphicsObject> graphics = new ArrayList<>();
	public final List<Projectile> projectiles = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public final List<Item> bank = new ArrayList<>();
	public final Map<Integer, Integer> varbits = new HashMap<>();
	// Levels not set here are 99, and a boosted level not set is the real one
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public int runEnergy = 100;
	public boolean runEnabled;
	public boolean staminaBoosted;
	public int specialAttackEnergy = 100;
	public boolean specialAttackOn;
	public final List<String> dialogOptions = new ArrayList<>();
	public final Set<SpellBook> castable = new HashSet<>();
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public final List<Prayer> offensivePrayers = new ArrayList<>();
	public final Set<WorldPoint> blocked = new HashSet<>();
	public final Map<Integer, EnumComposition> enums = new HashMap<>();
	public boolean instanced;
	public final List<String> log = new ArrayList<>();

	public World(WorldPoint playerTile)
	{
		player = new Player(playerTile);
		Static.client = this;
	}

	public void log(String line)
	{
		log.add(line);
	}

	// The one of the things that the filter takes which lies nearest to the local player
	public <T> T nearest(List<T> things, Predicate<? super T> filter, Function<T, WorldPoint> tile)
	{
		return things.stream().filter(filter).min(Comparator.comparingInt(thing -> tile.apply(thing).distanceTo(player))).orElse(null);
	}

	public int level(Skill skill)
	{
		return levels.getOrDefault(skill, 99);
	}

	public int boostedLevel(Skill skill)
	{
		return boostedLevels.getOrDefault(skill, level(skill));
	}

	@Override
	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	@Override
	public Iterable<GraphicsObject> getGraphicsObjects()
	{
		return graphics;
	}

	@Override
	public Player getLocalPlayer()
	{
		return player;
	}

	// The regions that the scene around the player covers
	@Override
	public int[] getMapRegions()
	{
		WorldPoint base = WorldPoint.sceneBase(this);
		List<Integer> regions = new ArrayList<>();
		for (int x = base.x >> 6; x <= (base.x + LocalPoint.SCENE_SIZE - 1) >> 6; x++)
		{
			for (int y = base.y >> 6; y <= (base.y + LocalPoint.SCENE_SIZE - 1) >> 6; y++)
			{
				regions.add(x << 8 | y);
			}
		}
		return regions.stream().mapToInt(Integer::intValue).toArray();
	}

	@Override
	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	@Override
	public EnumComposition getEnum(int id)
	{
		return enums.get(id);
	}
}
