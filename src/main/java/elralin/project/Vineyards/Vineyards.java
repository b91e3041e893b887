package elralin.project.Vineyards;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Vineyards extends JavaPlugin {
	
	public Logger logger = Logger.getLogger("Minecraft");
	/**
	 * Built during field setup, before onEnable, so the listener must not read the config in its
	 * constructor.
	 */
	public EntityListener entityListener = new EntityListener(this);	
	/**
	 * Set in onEnable. It stays null before the plugin is enabled.
	 */
	public static Vineyards instance;
	
	public static  Vineyards getInstance (){
		return instance;
	}
	
	/**
	 * onEnable Function - Runs when the plugin is enabled
	 * 		- Registers the listener
	 * 		- Saves and loads default config.yml
	 * 		- Loads stored data
	 * 		- Adds the grape crafting recipe
	 */
	@Override
	public void onEnable() {
		instance = this;
		// First we'll let anyone know we've been enabled
		this.getLogger().info("Vineyards has been enabled!");
		
		// Then we'll set up our listener
		PluginManager pluginManager = this.getServer().getPluginManager();
		
		pluginManager.registerEvents(entityListener, this);
		this.getDataFolder().mkdirs();
		
		// Fills missing config keys from the bundled defaults and writes them back, so the
		// Droprate, Minutes and effect keys read later exist.
		getConfig().options().copyDefaults(true);
        saveConfig();
 
        IO.loadData();
        
		// Shapeless recipe of one nether stalk making three apples named "Grape". The craft
		// handler changes the result when the stalk is unnamed.
		ItemStack grape = new ItemStack(Material.APPLE, 3);
		ItemMeta meta = grape.getItemMeta();
		meta.setDisplayName(ChatColor.RED + "Grape");
		grape.setItemMeta(meta);
		
		ShapelessRecipe graperecipe = new ShapelessRecipe(grape);
		graperecipe = graperecipe.addIngredient(Material.NETHER_STALK);
		getServer().addRecipe(graperecipe); 
	}
	
	@Override
	public void onDisable() {
		this.getLogger().info("Vineyards has been disabled!");
		
		// Saves stored data on shutdown. onEnable loads it with IO.loadData.
		IO.saveData();
	}	

}
