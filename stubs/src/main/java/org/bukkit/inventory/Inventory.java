// Stand-in for the Bukkit API's Inventory: numbered slots, a title and a holder (the player whose
// inventory it is, or null for a menu). An item added to a player's inventory is printed.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Inventory {
	private final Player holder;
	private final ItemStack[] items;
	private final String name;

	public Inventory(Player holder, int size, String name) {
		this.holder = holder;
		this.items = new ItemStack[size];
		this.name = name;
	}

	public Player getHolder() {
		return holder;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void addItem(ItemStack item) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] == null) {
				items[slot] = item;
				Bukkit.getServer().print("[" + holder.getName() + "] gets " + item + " in slot " + slot);
				return;
			}
		}
		Bukkit.getServer().print("[" + holder.getName() + "] has no room for " + item);
	}
}
