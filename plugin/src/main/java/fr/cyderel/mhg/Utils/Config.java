/*
 * Keeps the plugin's YAML settings in static state shared by every caller. getConfig loads the
 * file lazily on first use. load registers default chat messages, gun names, success texts, prices
 * and the menu title, then writes the merged result back to disk. The file path is fixed relative
 * to the server's working directory.
 */
package fr.cyderel.mhg.Utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The Class Config.
 * 
 */
public class Config {
	
	/** The config. */
	private static FileConfiguration config = null;
	
	/** The file config. */
	private static File fileConfig = null;

	/**
	 * Load.
	 */
	public static void load() {
		// On the first call, getConfig runs reload, which also sets fileConfig, so the save at the
		// end of this method has a target to write to.
		config = getConfig();
		config.options().header(
				"############################################################\n"
						+ "# +------------------------------------------------------+ #\n"
						+ "# |             MagichubGun Configuration file            | #\n"
						+ "# +------------------------------------------------------+ #\n"
						+ "############################################################");

		//MESSAGES DE BASE
		config.addDefault("Messages.openmenu", "&fOpenning menu...");
		config.addDefault("Messages.reloading", "&fWait for reloading...");
		config.addDefault("Messages.noperm", "&4You don't have permission.");
		config.addDefault("Messages.nomoney", "&4You don't have enough money.");

		// CONFIGURATION DE GUN1
		config.addDefault("Gun1.Name", "&aSpiral GUN");
		config.addDefault("Gun1.success", "&aYou got a SPIRAL GUN");
		config.addDefault("Gun1.Price", 75);

		// CONFIGURATION DE GUN2
		config.addDefault("Gun2.Name", "&aShield GUN");
		config.addDefault("Gun2.success", "&aYou got a SHIELD GUN");
		config.addDefault("Gun2.Price", 60);

		// CONFIGURATION DE GUN3
		config.addDefault("Gun3.Name", "&aHelix GUN");
		config.addDefault("Gun3.success", "&aYou got a HELIX GUN");
		config.addDefault("Gun3.Price", 50);
		
		// CONFIGURATION DE GUN4
		config.addDefault("Gun4.Name", "&6Flame GUN");
		config.addDefault("Gun4.success", "&aYou got a flame GUN");
		config.addDefault("Gun4.Price", 100);
		
		// CONFIGURATION DE GUN5
		config.addDefault("Gun5.Name", "Warp Effect");
		config.addDefault("Gun5.success", "&aYou got a Warp GUN");
		config.addDefault("Gun5.Price", 100);
		
		// CONFIGURATION DE GUN6
		config.addDefault("Gun6.Name", "MultiColor");
		config.addDefault("Gun6.success", "&aMutiColor GUN");
		config.addDefault("Gun6.Price", 80);
		

		// ÇA C'EST LA CONFIGURATION GENERALE DU MENU
		config.addDefault("Menu.Title", "&dMagicHubGun");

		// Without copyDefaults, values from addDefault stay in memory only and save would not
		// write them. Keys already in the file keep their stored values.
		getConfig().options().copyDefaults(true);
		save();
	}

	/**
	 * Reload.
	 */
	public static void reload() {
		if (fileConfig == null) {
			fileConfig = new File("plugins/MagicHubgun/config.yml");
		}
		// Replaces the whole in-memory configuration, so the defaults added by load are lost until
		// load runs again. A missing file gives an empty configuration.
		config = YamlConfiguration.loadConfiguration(fileConfig);
	}

	/**
	 * Gets the config.
	 *
	 * @return the config
	 */
	public static FileConfiguration getConfig() {
		if (config == null) {
			reload();
		}
		return config;
	}

	/**
	 * Save.
	 */
	public static void save() {
		// Until reload has run, there is nothing to write, and the call returns silently.
		if ((config == null) || (fileConfig == null)) {
			return;
		}
		try {
			config.save(fileConfig);
		} catch (IOException ex) {
			// The I/O failure is logged rather than thrown, so callers cannot tell whether the
			// write succeeded.
			Logger.getLogger(JavaPlugin.class.getName()).log(Level.SEVERE,"Coulnt save file: " + fileConfig, ex);
		}
	}
}
