package elralin.project.Vineyards;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Scanner;

import org.bukkit.Location;

/**
 * Keeps EntityListener.blocklocs in data.txt in the data folder, a line "x y z world" per ripe bush.
 */
public class IO {
	
	/**
	 * Rewrites data.txt whole each time. The world name goes last so loadData can read it, spaces
	 * and all, with nextLine.
	 */
	public static void saveData(){
		try {
			PrintWriter out = new PrintWriter(new File(Vineyards.getInstance().getDataFolder(), "data.txt"));
			for (Location loc : EntityListener.blocklocs){
				out.println(loc.getBlockX() + " " + loc.getBlockY() + " " + loc.getBlockZ() + " " + loc.getWorld().getName());
			}
			out.close();
		} catch (FileNotFoundException e) {
			Vineyards.getInstance().getLogger().warning("Could not save data.txt: " + e);
		}
	}
	
	public static void loadData(){
		// Cleared first, so a missing file leaves no bushes from before.
		EntityListener.blocklocs.clear();
		try {
			Scanner in = new Scanner(new File(Vineyards.getInstance().getDataFolder(), "data.txt"));
			while (in.hasNextInt()){
				int x = in.nextInt(), y = in.nextInt(), z = in.nextInt();
				// nextLine keeps the space after z, hence trim.
				EntityListener.blocklocs.add(new Location(Vineyards.getInstance().getServer().getWorld(in.nextLine().trim()), x, y, z));
			}
			in.close();
		} catch (FileNotFoundException e) {
			// No data.txt yet: no ripe bushes.
		}
	}
}
