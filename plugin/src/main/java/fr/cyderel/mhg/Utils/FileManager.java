/*
 * Holds the plugin's YAML configuration in static fields, loaded lazily from a fixed path. load
 * fetches the configuration through getConfig, which calls reload the first time, then registers a
 * header and default values, turns on copying of defaults and saves. save writes only once both
 * the config and its file are set, which reload guarantees.
 */
package fr.cyderel.mhg.Utils;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FileManager {
  /**
   * A single shared instance, though every field and most methods are static, so the instance only
   * serves calls to setup.
   */
  private static final FileManager instance = new FileManager();
  
  private static FileConfiguration config = null;
  
  private static File configFile = null;
  
  public static FileManager getInstance() {
	  return instance;
  }
  
  /**
   * Delegates to load, which reads, fills in and writes the file.
   */
  public void setup(JavaPlugin plugin) {
	  load();
  }
  
  /**
   * Values already in the file win over these defaults; the defaults only fill keys that are
   * missing.
   */
  public static void load() {
	  
	  config = getConfig();
	  config.options()
	      .header("############################################################\n# +------------------------------------------------------+ #\n# |             MagichubGun Configuration file            | #\n# +------------------------------------------------------+ #\n############################################################");
	  
	  // Messages
	  config.addDefault("Messages.openmenu", "&fOpenning menu...");
	  config.addDefault("Messages.reloading", "&fWait for reloading...");
	  config.addDefault("Messages.noperm", "&4You don't have permission.");
	  config.addDefault("Messages.nomoney", "&4You don't have enough money.");
	  //Gun 1
	  config.addDefault("Gun1.Name", "&aSpiral GUN");
	  config.addDefault("Gun1.success", "&aYou got a SPIRAL GUN");
	  config.addDefault("Gun1.Price", 75);
	  config.addDefault("Gun1.CooldownTime", 80);
	  //Gun 2
	  config.addDefault("Gun2.Name", "&aShield GUN");
	  config.addDefault("Gun2.success", "&aYou got a SHIELD GUN");
	  config.addDefault("Gun2.Price", 60);
	  config.addDefault("Gun2.CooldownTime", 100);
	  //Gun 3
	  config.addDefault("Gun3.Name", "&aHelix GUN");
	  config.addDefault("Gun3.success", "&aYou got a HELIX GUN");
	  config.addDefault("Gun3.Price", 50);
	  config.addDefault("Gun3.CooldownTime", 100);
	  //Gun 4	
	  config.addDefault("Gun4.Name", "&6Flame GUN");
	  config.addDefault("Gun4.success", "&aYou got a flame GUN");
	  config.addDefault("Gun4.Price", 100);
	  config.addDefault("Gun4.CooldownTime", 100);
	  //Gun 5
	  config.addDefault("Gun5.Name", "Warp Effect");
	  config.addDefault("Gun5.success", "&aYou got a Warp GUN");
	  config.addDefault("Gun5.Price", 100);
	  config.addDefault("Gun5.CooldownTime", 100);
	  //Gun 6
	  config.addDefault("Gun6.Name", "MultiColor");
	  config.addDefault("Gun6.success", "&aMutiColor GUN");
	  config.addDefault("Gun6.Price", 80);
	  config.addDefault("Gun6.CooldownTime", 120);
	  //Menu 
	  config.addDefault("Menu.Title", "&dMagicHubGun");

	  
	  // copyDefaults(true) makes the following save write every missing default into the file, so
	  // a first start produces a complete config.yml.
	  getConfig().options().copyDefaults(true);
	  save();
	}
  
  	// Charger le fichier de Configuration
	public static void reload() {
	
		if(configFile == null) {
					// The path is relative to the server's working directory, not to the plugin's
					// data folder.
					configFile = new File("plugins/MagicHubgun/config.yml");
		}
				
		// A missing file gives an empty configuration, which load then fills with defaults.
		config = YamlConfiguration.loadConfiguration(configFile);
	}
	
	// Retourner le fichier de Configuration
	public static FileConfiguration getConfig() {
				
		if(config == null) {
					reload();
				}
		
		return config;
	}
	
	// Sauvegarder le fichier de Configuration
	public static void save() { 
				
		// configFile is set only by reload, so a save before any getConfig or reload call writes
		// nothing; an IOException is logged at SEVERE and not rethrown.
		if (config == null || configFile == null) { 
				
		} else {
				try {
						config.save(configFile);
				} catch(IOException ex) {
						Logger.getLogger(JavaPlugin.class.getName()).log(Level.SEVERE, "Coulnt save file: " + configFile, ex);
				}
		}
	}
}
