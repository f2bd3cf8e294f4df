/*
 * Plugin entry point. On enable it registers itself, the menu listener and the gun listener,
 * creates the shared EffectLib manager, runs setup on the settings file and looks up a Vault
 * economy provider. The static fields effectManager, settings and econ are the state that other
 * classes read through Main. The /mhg command shows help, opens the menu or prints the version,
 * and only players get a reply.
 */
package fr.cyderel.mhg;

import de.slikey.effectlib.EffectManager;

import fr.cyderel.mhg.Listeners.Gun;
import fr.cyderel.mhg.Listeners.Menus;
import fr.cyderel.mhg.Utils.FileManager;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("deprecation")
public class Main extends JavaPlugin implements Listener {
	public final Menus m = new Menus();
	/**
	 * Built during field initialization, before onEnable, and gives Gun the plugin it needs for
	 * scheduling.
	 */
	public final Gun g = new Gun(this);
	/**
	 * Static so listeners can reach it as Main.effectManager; it stays null until onEnable assigns
	 * it.
	 */
	public static EffectManager effectManager;
	
	
	public static Economy econ = null;
	public static FileManager settings = FileManager.getInstance();
	
	public void onEnable() {
		Bukkit.getPluginManager().registerEvents(this, this);
		System.out.println("[Magic Hub Gun by PluginDev] Activated sucessfully");
		getServer().getPluginManager().registerEvents(m, this);
		getServer().getPluginManager().registerEvents(g, this);
		effectManager = new EffectManager(this);
		settings.setup(this);
		setupEconomy();
	}
	
	public void onDisable() {
		System.out.println("[Magic Hub Gun by PluginDev] Turned OFF sucessfully");
		HandlerList.unregisterAll(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Console senders and any other label fall through to the final false.
		if(label.equalsIgnoreCase("mhg") && (sender instanceof Player)) {
			Player player = (Player)sender;
			if(args.length == 0) {
				player.sendMessage(ChatColor.GREEN + " -------------------- MagicHubGun --------------------");
				player.sendMessage(ChatColor.DARK_GREEN + " /mhg menu " +ChatColor.GRAY+ "Open Menu");
				player.sendMessage(ChatColor.DARK_GREEN + " /mhg version " +ChatColor.GRAY+ " Show plugin version");
				player.sendMessage(ChatColor.GREEN + " -------------------- MagicHubGun --------------------");
				return true;
			}
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("menu")){
					player.sendMessage(ChatColor.GREEN + " MagicHubGun " + ChatColor.DARK_GREEN + " > " + settings.getConfig().getString("Messages.openmenu").replaceAll("&", "§"));
					Menus.MagicMenu(player);
					return true;
				}
				if(args[0].equalsIgnoreCase("version")) {
					player.sendMessage(ChatColor.GREEN + " MagicHubGun " + ChatColor.DARK_GREEN + " > " +ChatColor.WHITE+ "plugin version: " +ChatColor.GREEN+ getDescription().getVersion());
					return true;
				}
				// Returning false makes Bukkit send the command's usage text.
				return false;
			}
			return false;
		}
		return false;
	
	}
	

	private boolean setupEconomy() {
		
		// With no Vault economy registered, econ keeps its null default.
		RegisteredServiceProvider<net.milkbowl.vault.economy.Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
		if(economyProvider != null) {
			econ = economyProvider.getProvider();
		}
		if(econ != null)
			return true;
		return false;
	}

	
	public static EffectManager getEffectManager() {
		return effectManager;
	}
}
