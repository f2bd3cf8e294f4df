// Stand-in for the Bukkit API's Bukkit class (a Minecraft server's static entry point): the members
// this plugin calls, on the one stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	static void setServer(Server running) {
		server = running;
	}

	public static Server getServer() {
		return server;
	}

	public static Server getPluginManager() {
		return server.getPluginManager();
	}

	public static Inventory createInventory(Player holder, int size, String title) {
		return new Inventory(holder, size, title);
	}
}
