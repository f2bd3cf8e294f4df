// Stand-in for the Bukkit API's HandlerList: one overload of unregisterAll, taking the plugin whose
// listeners all leave the server.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class HandlerList {
	public static void unregisterAll(JavaPlugin plugin) {
		Bukkit.getServer().unregisterEvents(plugin);
	}
}
