// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private String name;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, String name, File dataFolder) throws IOException {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
		// Loads config.yml at init, where Bukkit loads it on the first getConfig.
		config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml"));
	}

	public void onEnable() {}
	public void onDisable() {}
	public Logger getLogger() { return Logger.getLogger(name); }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	public FileConfiguration getConfig() { return config; }
	public void saveConfig() { config.save(); }
}
