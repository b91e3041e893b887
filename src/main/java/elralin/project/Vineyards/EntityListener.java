/*
 * Adds grape growing, harvesting, brewing and drinking on a Bukkit server. Right-clicking farmland
 * with a seed item named GrapeSeed turns the soil into dirt and puts leaves with data 2 above it.
 * After a configured number of minutes, a scheduled task changes those leaves to data 3 and
 * records their location in the static blocklocs list. Breaking a recorded bush drops a seed and
 * grapes and forgets the location, and recorded bushes never decay. A named Grape Cluster brews
 * into potions named Wine, and drinking one applies the configured effects.
 */
package elralin.project.Vineyards;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.inventory.BrewEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.Potion;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;

public class EntityListener implements Listener {
	private Vineyards plugin;
	public EntityListener(Vineyards vineyards)
    {
    	this.plugin = vineyards;
    }
	
	/**
	 * Static, so it is shared by every listener instance. The growth task adds entries and a
	 * ripe-bush break removes them; lookups rely on Location equality.
	 */
	static List<Location> blocklocs= new ArrayList<Location>();
	Random random = new Random ();
	boolean contains;
	
	@EventHandler
	public void onBreak(BlockBreakEvent event){
		ItemStack seeds = new ItemStack(Material.SEEDS, 1);
		// Its GrapeSeed name is what onPlace matches by suffix, so both names must stay in step.
		ItemStack wineseed = new ItemStack(Material.SEEDS, 1); //Custom Grape Crop
		int roll;
		// The roll is 0 to 99: 0 to 49 gives one grape and 50 to 99 gives two, so each is equally
		// likely.
		roll = random.nextInt(100);
		int amount = 0;
		if (roll <= 49) {
			amount = 1;
		}
		if (roll >= 50) {
		    amount = 2;
		}
		ItemStack grapes = new ItemStack(Material.NETHER_STALK, amount);
		
		ItemMeta grapesMeta = grapes.getItemMeta(); //CustomCrop metas
		ItemMeta seedMeta = wineseed.getItemMeta(); //CustomCrop metas
		grapesMeta.setDisplayName(ChatColor.RED + "Grape Cluster");
		seedMeta.setDisplayName(ChatColor.GREEN + "GrapeSeed");
		wineseed.setItemMeta(seedMeta);
		grapes.setItemMeta(grapesMeta);
		
		if(event.getBlock().getData() == 1 && event.getBlock().getTypeId() == 31){
			// Cancelling the break and clearing the block by hand stops the vanilla drops, so only
			// the items chosen below appear.
			event.setCancelled(true);
			event.getBlock().setType(Material.AIR);
			// Two independent rolls. A first roll of 90 to 99 drops vanilla seeds and stops.
			// Otherwise a fresh roll must not exceed Droprate; with Droprate 20, rolls 0 to 20
			// pass, 21 out of 100.
			if(random.nextInt(100) >= 90){
				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), seeds); //Vanilla 'Seed' drop
				return;
			}
			else if(random.nextInt(100) > plugin.getConfig().getInt("Droprate")){
				return;
			}
			else{
				event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), wineseed);
			}
		}
		else{
		// Only locations in blocklocs, which the growth task adds, yield grapes.
		if((event.getBlock().getType() == Material.LEAVES && event.getBlock().getData() == 3 || event.getBlock().getData() == 11) && blocklocs.contains(event.getBlock().getLocation())){
			event.setCancelled(true);
			event.getBlock().setType(Material.AIR);
			
			event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), wineseed);
			event.getBlock().getWorld().dropItemNaturally(event.getBlock().getLocation(), grapes);
			// Removing the location also ends its protection in onDecay.
			blocklocs.remove(event.getBlock().getLocation());
		}
	}
	}
	
	@EventHandler
	public void onPhys(BlockPhysicsEvent event){
	}
	
	@EventHandler(priority = EventPriority.NORMAL)
    public void onPlace(PlayerInteractEvent event) {
    	Player player = event.getPlayer();
    	if (event.getAction().equals(Action.LEFT_CLICK_BLOCK))
        {
    		
        }
        else if (event.getAction().equals(Action.RIGHT_CLICK_BLOCK))
        {
        	if(event.getPlayer().getItemInHand() == null){
				return;
			}
        	if(event.getPlayer().getItemInHand().hasItemMeta()){
        		if(event.getPlayer().getItemInHand().getItemMeta().hasDisplayName()){
        			// endsWith tolerates anything before the colour code and name set in onBreak.
        			if(event.getPlayer().getItemInHand().getItemMeta().getDisplayName().endsWith(ChatColor.GREEN + "GrapeSeed")){
        				if(event.getClickedBlock().getType() == Material.SOIL){
        					// Cancelling keeps the vanilla interaction from happening;
        					// updateInventory resyncs the client's view of the held item.
        					event.setCancelled(true);
        					player.updateInventory();
        					if(!(player.hasPermission("Vineyards.grow"))){
        						player.sendMessage(ChatColor.RED + "You don't have permissions to plant Grapes!");
        					}
        					else{
        						// The check is made on the block above the soil, where the bush
        						// will stand.
        						if(plugin.getConfig().getBoolean("MustFence") && !hasFences(event.getClickedBlock().getRelative(BlockFace.UP))){
        							player.sendMessage(ChatColor.GREEN + "You need two fence posts next to the bush for it to grow.");
        						}
        						else{
        							event.getClickedBlock().setType(Material.DIRT);
        							final Block block = event.getClickedBlock().getRelative(BlockFace.UP);
        							block.setType(Material.LEAVES);
        							// Data 2 marks an unripe bush; the scheduled task only ripens
        							// leaves still holding it.
        							block.setData((byte) 2);
        							// The delay is in ticks, 1200 per minute at 20 ticks a second,
        							// so Minutes 5 gives 6000. If the block was broken or changed
        							// meanwhile, nothing is recorded.
        							plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
        								@Override
        								public void run(){
        									if(block.getType() == Material.LEAVES && block.getData() == 2){
        										blocklocs.add(block.getLocation());
        										block.setData((byte) 3);
        									}
        								}
        							}, 1200 * plugin.getConfig().getInt("Minutes"));   //Grab time from config
        							// Takes one seed; the last one empties the hand instead of
        							// leaving a zero-sized stack.
        							if(player.getItemInHand().getAmount() >= 2){
        								player.getItemInHand().setAmount(player.getItemInHand().getAmount() - 1);
        							}
        							else if(player.getItemInHand().getAmount() == 1){
        								player.setItemInHand(null);
        							}
        							player.updateInventory();
        						}
        					}
        				}
        			}
        		}
        	}
        }
    }
	
	 
	 /**
	  * Counts fences on the four horizontal sides only, not diagonals. For example, fences north
	  * and south give 2, so it returns true.
	  */
	 public boolean hasFences(Block block)
	 {
		 ArrayList<Block> blocks = new ArrayList<Block>();
		 blocks.add(block.getRelative(BlockFace.NORTH));
		 blocks.add(block.getRelative(BlockFace.EAST));
		 blocks.add(block.getRelative(BlockFace.SOUTH));
		 blocks.add(block.getRelative(BlockFace.WEST));
		 
		 int i = 0;
		 for (Block side : blocks)
		 {
			 if (side.getType().equals(Material.FENCE))
			 {
				 i++;
			 }
		 }
		 
		 blocks.clear();
		 if (i >= 2)
		 {
			 return true;
		 }
		 else
		 {
			 return false;
		 }
	 }
	
	 @EventHandler
	 public void onDecay(LeavesDecayEvent event){
		 // Keeps recorded bushes from decaying.
		 if(blocklocs.contains(event.getBlock().getLocation())){
			 event.setCancelled(true);
		 }
	 }

	 
	 @EventHandler(priority = EventPriority.HIGH)
	 public void customCrafting (PrepareItemCraftEvent e)
	 {
		 // When the pending result is an apple, any slot holding nether stalk with no display name
		 // changes the result to one plain nether stalk.
		 if (e.getInventory().getResult() != null && e.getInventory().getResult().getType() == Material.APPLE)
		 {
			 for (int i = 0; i < e.getInventory().getSize(); i++)
			 {
		
				 ItemStack item = e.getInventory().getItem(i);
				 if (e.getInventory().getItem(i) != null)
				 {
					 if ((item.getType() == Material.NETHER_STALK && !item.getItemMeta().hasDisplayName()))
					 
					 {
								e.getInventory().setResult(new ItemStack(Material.NETHER_STALK, 1));
							}
				}
			}
		 }
	}
	 
	 @EventHandler
	 public void onBrew(BrewEvent event){
		// On a match, all three bottle slots are overwritten with instant-heal potions, whatever
		// they held before, and then renamed Wine.
		Potion wine = new Potion (PotionType.INSTANT_HEAL);
		if (event.getContents().getIngredient().getItemMeta().hasDisplayName()
				&& event.getContents().getIngredient().getItemMeta().getDisplayName().endsWith(ChatColor.RED + "Grape Cluster")){
			event.getContents().setItem(0, wine.toItemStack(1));
			event.getContents().setItem(1, wine.toItemStack(1));
			event.getContents().setItem(2, wine.toItemStack(1));
			
			ItemMeta IM0 = event.getContents().getItem(0).getItemMeta();
			ItemMeta IM1 = event.getContents().getItem(1).getItemMeta();
			ItemMeta IM2 = event.getContents().getItem(2).getItemMeta();
			
			IM0.setDisplayName(ChatColor.RED + "Wine");
			IM1.setDisplayName(ChatColor.RED + "Wine");
			IM2.setDisplayName(ChatColor.RED + "Wine");
			
			event.getContents().getItem(0).setItemMeta(IM0);
			event.getContents().getItem(1).setItemMeta(IM1);
			event.getContents().getItem(2).setItemMeta(IM2);
		}
			 
	 }
	 
	 
	 @EventHandler
	 public void onConsume(PlayerItemConsumeEvent event){
		 if (event.getItem().getType() == Material.POTION){
			if (!event.getItem().getItemMeta().hasDisplayName()){
				return;
			}
			if (event.getItem().getItemMeta().getDisplayName().endsWith(ChatColor.RED + "Wine")){
				// The event is not cancelled, so without the permission only the extra effects
				// below are skipped.
				if (!event.getPlayer().hasPermission("Vineyards.drink")){
					return;
				}
				else {
					// ADur is in seconds and is multiplied by 20 for ticks, so 30 gives 600. The
					// effect name is upper-cased before lookup, and an unknown name adds nothing.
					int seconds = plugin.getConfig().getInt("ADur");
					String effectName = plugin.getConfig().getString("Effect");
					
					if(plugin.getConfig().getBoolean("CustomEffect")){
						if (plugin.getConfig().getString("Effect") == null){
							return;
						}
						else if(PotionEffectType.getByName(effectName.toUpperCase()) != null){
							event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.getByName(effectName.toUpperCase()), 20*seconds, 1), true);
							
						}
					}
					if(plugin.getConfig().getBoolean("Buffs")){
						// 2400 ticks is 120 seconds at amplifier 1; the true flag makes these
						// effects replace existing ones.
						event.getPlayer().addPotionEffect(new PotionEffect (PotionEffectType.JUMP, 2400, 1), true);
						event.getPlayer().addPotionEffect(new PotionEffect (PotionEffectType.SPEED, 2400, 1), true);
					}
				}
			}
		 }
	 }
}
