// Stand-in for the Bukkit API's Player (it also serves where the API takes an OfflinePlayer, a
// HumanEntity or an Entity): a named player at the world's spawn with permissions, an inventory, a
// held slot and the inventory open on its screen. What it receives is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender {
	private final String name;
	private final World world;
	private final Set<String> permissions = new HashSet<>();
	private final Inventory inventory = new Inventory(this, 36, "Inventory");
	private int heldSlot;
	private Inventory openInventory;

	public Player(String name, World world) {
		this.name = name;
		this.world = world;
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void updateInventory() {
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, 0, 64, 0);
	}

	public Location getEyeLocation() {
		return new Location(world, 0, 65.62, 0);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory menu) {
		openInventory = menu;
		Bukkit.getServer().print("[" + name + "] opens '" + menu.getName() + "'");
		for (int slot = 0; slot < menu.getSize(); slot++) {
			Bukkit.getServer().print("  " + slot + ": " + (menu.getItem(slot) == null ? "-" : menu.getItem(slot)));
		}
	}

	public void closeInventory() {
		Bukkit.getServer().print("[" + name + "] closes '" + openInventory.getName() + "'");
		openInventory = null;
	}
}
