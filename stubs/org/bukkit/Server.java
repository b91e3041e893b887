// Minecraft server stand-in; main() is the example round.
package org.bukkit;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.*;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File root;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<ShapelessRecipe> recipes = new ArrayList<>();

	public Server(File root) { this.root = root; }
	public PluginManager getPluginManager() { return pluginManager; }
	public BukkitScheduler getScheduler() { return scheduler; }
	/**
	 * Holds one world, named world; any other name gives null.
	 */
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public void addRecipe(ShapelessRecipe recipe) { recipes.add(recipe); }

	/**
	 * Not in Bukkit's Server: builds the main class named in plugin.yml and calls init, but not
	 * onEnable.
	 */
	public JavaPlugin loadPlugin() throws Exception {
		Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(yml.get("main")).newInstance();
		plugin.init(this, yml.get("name"), new File(root, "plugins/" + yml.get("name")));
		return plugin;
	}

	/**
	 * Not in Bukkit's Server: sets the result when the sorted materials of filled slots equal a
	 * recipe's, ignoring amounts and names, then fires PrepareItemCraftEvent.
	 */
	public void craft(Inventory grid) {
		List<Material> items = new ArrayList<>();
		for (int i = 0; i < grid.getSize(); i++) if (grid.getItem(i) != null) items.add(grid.getItem(i).getType());
		Collections.sort(items);
		grid.setResult(null);
		for (ShapelessRecipe recipe : recipes) if (recipe.ingredients.equals(items)) grid.setResult(recipe.result);
		pluginManager.callEvent(new PrepareItemCraftEvent(grid));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(Files.createTempDirectory("server").toFile());
		JavaPlugin plugin = server.loadPlugin();
		plugin.onEnable();
		Block ground = server.world.getBlockAt(0, 64, 0), bush = ground.getRelative(BlockFace.UP);
		List<ItemStack> drops = server.world.drops;
		Player player = new Player();
		while (player.getItemInHand() == null) {
			bush.setType(Material.LONG_GRASS);
			bush.setData((byte) 1);
			drops.clear();
			server.pluginManager.callEvent(new BlockBreakEvent(bush));
			System.out.println("Break tall grass: " + bush.getType() + ", drops " + drops);
			if (!drops.isEmpty() && drops.get(0).hasItemMeta()) player.getInventory().setItem(0, drops.get(0));
		}
		ground.setType(Material.SOIL);
		bush.getRelative(BlockFace.EAST).setType(Material.FENCE);
		bush.getRelative(BlockFace.WEST).setType(Material.FENCE);
		player.permissions.add("Vineyards.grow");
		server.pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, ground));
		System.out.println("Plant it by two fences: " + ground.getType() + ", " + bush.getType() + " " + bush.getData() + ", hand " + player.getItemInHand() + ", messages " + player.messages);
		server.scheduler.tick(1200 * plugin.getConfig().getInt("Minutes"));
		System.out.println("Minutes later: " + bush.getType() + " " + bush.getData());
		drops.clear();
		server.pluginManager.callEvent(new BlockBreakEvent(bush));
		System.out.println("Break the ripe bush: " + bush.getType() + ", drops " + drops);
		plugin.onDisable();
	}
}
