// Stand-in for a Minecraft server running Bukkit plugins (the host program): it serves as the
// Server, the plugin manager, the services manager and the scheduler. It loads a plugin through its
// plugin.yml and enables it, calls @EventHandler methods, hands commands to the plugin that declares
// them, runs delayed tasks on ticks, holds the players and the economy, and prints what players see.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final List<String> log = new ArrayList<>();
	private final World world = new World("world");
	private final Economy economy = new Economy();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<Listener, JavaPlugin> listeners = new LinkedHashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;
	private int taskIds;

	public Server() {
		Bukkit.setServer(this);
	}

	public void print(String line) {
		System.out.println(line);
		log.add(line);
	}

	/** Loads the plugin in a jar or classes folder through its plugin.yml, and enables it. */
	public JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(this, description);
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}

	public Server getPluginManager() {
		return this;
	}

	public Server getServicesManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.put(listener, plugin);
	}

	public void unregisterEvents(JavaPlugin plugin) {
		listeners.values().removeIf(plugin::equals);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service.isInstance(economy) ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}

	public Economy getEconomy() {
		return economy;
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + Math.max(1, delay), due -> new ArrayList<>()).add(task);
		return ++taskIds;
	}

	public void tick(long count) {
		for (long end = tick + count; tick < end;) {
			List<Runnable> due = tasks.remove(++tick);
			if (due != null) {
				due.forEach(Runnable::run);
			}
		}
	}

	/** Calls each registered @EventHandler method that takes the event; one that throws is logged. */
	public void callEvent(Object event) {
		for (Listener listener : new ArrayList<>(listeners.keySet())) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						Throwable cause = e.getCause() == null ? e : e.getCause();
						print("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + cause);
						cause.printStackTrace();
					}
				}
			}
		}
	}

	/** Hands "label args..." to the plugin whose plugin.yml declares the label. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(words[0].toLowerCase())) {
				return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		print("Unknown command: /" + words[0]);
		return false;
	}

	public Player join(String name) {
		return players.computeIfAbsent(name, newName -> new Player(newName, world));
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/**
	 * A click on a slot of the inventory open on the player's screen, or of the player's own. With a
	 * menu open, the slots after the menu's are the player's own inventory.
	 */
	public InventoryClickEvent click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory() == null ? player.getInventory() : player.getOpenInventory();
		Inventory clicked = slot < inventory.getSize() ? inventory : player.getInventory();
		InventoryClickEvent event = new InventoryClickEvent(player, inventory, clicked, clicked == inventory ? slot : slot - inventory.getSize());
		callEvent(event);
		return event;
	}

	public void use(Player player, Action action) {
		callEvent(new PlayerInteractEvent(player, action));
	}
}
