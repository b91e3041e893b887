/*
 * Drives the plugin through the stub server by firing events at its PluginManager, then reads back
 * block types, block data, drops, the hand item, messages and effects as strings that each test
 * compares with assertEquals or a regex. start builds a new server and plugin in the temporary
 * folder before each test, places fences east and west of the block above the ground at 0,64,0,
 * and gives the player a named seed and the grow permission. Time passes only through the
 * scheduler's tick, so ripening is tested by advancing ticks by hand. EntityListener.blocklocs is
 * static and survives a call to start, so the restart test clears or fills it itself.
 */
package elralin.project.Vineyards;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class VineyardsTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();
	Server server;
	JavaPlugin plugin;
	Block ground, bush;
	/**
	 * JUnit makes a new test instance for each test, so each test starts with a fresh player; a
	 * second call to start inside a test keeps this player and its permissions.
	 */
	Player player = new Player();
	/**
	 * The names begin with the colour codes that the ChatColor stub prints, §c for RED and §a for
	 * GREEN.
	 */
	ItemStack cluster = named(Material.NETHER_STALK, "§cGrape Cluster"), wine = named(Material.POTION, "§cWine");

	@Before
	public void start() throws Exception {
		server = new Server(tmp.getRoot());
		plugin = server.loadPlugin();
		plugin.onEnable();
		ground = server.getWorld("world").getBlockAt(0, 64, 0);
		bush = ground.getRelative(BlockFace.UP);
		bush.getRelative(BlockFace.EAST).setType(Material.FENCE);
		bush.getRelative(BlockFace.WEST).setType(Material.FENCE);
		player.permissions.add("Vineyards.grow");
		player.setItemInHand(named(Material.SEEDS, "§aGrapeSeed"));
	}

	static ItemStack named(Material type, String name) {
		ItemStack item = new ItemStack(type, 1);
		item.setItemMeta(new ItemMeta(name));
		return item;
	}

	/**
	 * The flag is read only after callEvent has run every priority, so it is the value left by the
	 * last handler that set it.
	 */
	boolean cancelled(Event event) {
		server.getPluginManager().callEvent(event);
		return event.isCancelled();
	}

	/**
	 * The ground is set back to SOIL before each click, so a second planting starts from the same
	 * state; the result joins ground type, bush type, bush data and hand item, e.g. "DIRT LEAVES 2
	 * null" once the hand is empty.
	 */
	String plant() {
		ground.setType(Material.SOIL);
		cancelled(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, ground));
		return ground.getType() + " " + bush.getType() + " " + bush.getData() + " " + player.getItemInHand();
	}

	/**
	 * Java evaluates the concatenation left to right, so the decay event fires before the break
	 * event; drops are cleared first so the string lists only what these two events dropped.
	 */
	String breakBush() {
		bush.getWorld().drops.clear();
		return cancelled(new LeavesDecayEvent(bush)) + " " + cancelled(new BlockBreakEvent(bush)) + " " + bush.getWorld().drops;
	}

	String drink(ItemStack potion) {
		player.effects.clear();
		cancelled(new PlayerItemConsumeEvent(player, potion));
		return player.effects.toString();
	}

	@Test
	public void tallGrassDropsSeedOrGrapeSeedOrNothing() {
		// The TreeSet sorts and merges the outcomes, so the assertion passes only if all three
		// appear within 300 rounds.
		Set<String> seen = new TreeSet<>();
		for (int i = 0; i < 300; i++) {
			bush.setType(Material.LONG_GRASS);
			bush.setData((byte) 1);
			seen.add(breakBush() + bush.getType());
		}
		assertEquals("[false true [1 SEEDS \"§aGrapeSeed\"]AIR, false true [1 SEEDS]AIR, false true []AIR]", seen.toString());
	}

	@Test
	public void plantingMakesAnUnripeBushAndTakesOneSeed() {
		player.getItemInHand().setAmount(2);
		assertEquals("DIRT LEAVES 2 1 SEEDS \"§aGrapeSeed\"", plant());
		// With two seeds in hand, the first planting leaves one and this one uses the last.
		assertEquals("DIRT LEAVES 2 null", plant());
	}

	@Test
	public void plantingRefusedWithOneFenceNoPermissionOrEmptyHand() {
		player.permissions.clear();
		plant();
		player.permissions.add("Vineyards.grow");
		bush.getRelative(BlockFace.WEST).setType(Material.AIR);
		// Permission is back but only the east fence is left, so the ground stays SOIL and the
		// seed stays in hand.
		assertEquals("SOIL AIR 0 1 SEEDS \"§aGrapeSeed\"", plant());
		assertTrue(player.messages.toString().matches("\\[§cYou don't have permissions.*, §aYou need two fence.*]"));
		player.setItemInHand(null);
		assertEquals("SOIL AIR 0 null", plant());
	}

	@Test
	public void bushRipensThenIsHarvestedOnceAndKeptFromDecay() {
		player.getItemInHand().setAmount(2);
		plant();
		bush.setType(Material.AIR);
		// 1200 ticks a minute times the default Minutes of 10 gives 12000, the same formula
		// Server.main uses; the first bush's task comes due here while its block is air.
		server.getScheduler().tick(12000);
		plant();
		server.getScheduler().tick(11999);
		// One tick short of ripe, neither event is cancelled and nothing drops.
		assertEquals("false false []", breakBush());
		server.getScheduler().tick(1);
		// The stub break event never changes a block, so AIR here comes from the plugin; [12]
		// accepts one or two clusters.
		assertTrue((bush.getData() + breakBush() + bush.getType()).matches("3true true \\[1 SEEDS \"§aGrapeSeed\", [12] NETHER_STALK \"§cGrape Cluster\"]AIR"));
		bush.setType(Material.LEAVES);
		bush.setData((byte) 3);
		// A new ripe-looking bush at the harvested spot is neither guarded nor harvested, so the
		// test expects harvesting to stop tracking that spot.
		assertEquals("false false []", breakBush());
	}

	@Test
	public void grapeClusterCraftsGrapesAndBrewsWine() {
		Inventory grid = new Inventory(9), stand = new Inventory(4);
		grid.setItem(4, cluster);
		// Server.craft matches by material alone, so names affect the result only through the
		// craft event's handlers.
		server.craft(grid);
		assertEquals("3 APPLE \"§cGrape\"", grid.getResult().toString());
		grid.setItem(4, new ItemStack(Material.NETHER_STALK, 1));
		server.craft(grid);
		assertEquals("1 NETHER_STALK", grid.getResult().toString());
		stand.setItem(3, player.getItemInHand());
		cancelled(new BrewEvent(stand));
		assertNull(stand.getItem(0));
		stand.setItem(3, cluster);
		cancelled(new BrewEvent(stand));
		// Compared through toString because the stub ItemStack has no equals.
		for (int i = 0; i < 3; i++) assertEquals(wine.toString(), stand.getItem(i).toString());
	}

	@Test
	public void wineGivesItsEffectsWithPermission() throws Exception {
		assertEquals("[]", drink(wine));
		player.permissions.add("Vineyards.drink");
		assertEquals("[CONFUSION 600 ticks, amplifier 1, JUMP 2400 ticks, amplifier 1, SPEED 2400 ticks, amplifier 1]", drink(wine));
		Files.write(new File(plugin.getDataFolder(), "config.yml").toPath(), "Effect: null".getBytes());
		// The same player keeps Vineyards.drink across this restart, so the empty result comes
		// from the new config.
		start();
		assertEquals("[]", drink(wine));
	}

	@Test
	public void enableWritesConfigAndRipeBushesOutlastARestart() throws Exception {
		assertTrue(new String(Files.readAllBytes(new File(plugin.getDataFolder(), "config.yml").toPath())).contains("Droprate: 50, Minutes: 10,"));
		plant();
		server.getScheduler().tick(12000);
		plugin.onDisable();
		EntityListener.blocklocs.clear();
		// The new server has a new World, and the stub Location compares worlds by identity, so a
		// location reloaded through IO.loadData matches only because it looks the world up on the
		// current server.
		start();
		bush.setType(Material.LEAVES);
		bush.setData((byte) 3);
		assertTrue(breakBush().startsWith("true true"));
		EntityListener.blocklocs.add(bush.getLocation());
		tmp.delete();
		start();
		// IO.loadData clears the list before it opens the file, so with the folder deleted even
		// the entry added by hand is gone.
		assertTrue(EntityListener.blocklocs.isEmpty());
	}
}
