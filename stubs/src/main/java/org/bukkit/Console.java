// Stand-in for a Minecraft server's console (part of the host program): starts the stand-in server
// with the plugin jar named on the command line, then reads one line at a time from standard input
// and plays it as the console or a player would, until "stop" or the end of input. README.md lists
// the lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public final class Console {

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop");) {
			if (line.isEmpty()) {
				continue;
			}
			server.print("> " + line);
			try {
				play(server, line);
			} catch (RuntimeException e) {
				server.print("Cannot do '" + line + "': " + e);
			}
		}
		server.stop();
	}

	private static void play(Server server, String line) {
		String[] words = line.split("\\s+", 3);
		String rest = words.length > 2 ? words[2] : "";
		if (words[0].startsWith("/")) {
			server.dispatchCommand(message -> server.print("[console] " + message), line.substring(1));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			server.dispatchCommand(player(server, words[0]), line.substring(line.indexOf('/') + 1));
		} else if (words[0].equals("join")) {
			server.join(words[1]);
		} else if (words[0].equals("tick")) {
			server.tick(Long.parseLong(words[1]));
		} else if (words[0].equals("perm")) {
			player(server, words[1]).addPermission(rest);
		} else if (words[0].equals("money")) {
			server.print(words[1] + " has " + server.getEconomy().depositPlayer(player(server, words[1]), Double.parseDouble(rest)).balance);
		} else if (words[0].equals("give")) {
			String[] item = rest.split(" ", 2);
			ItemStack stack = new ItemStack(Material.valueOf(item[0]));
			if (item.length > 1) {
				stack.getItemMeta().setDisplayName(item[1].replace('&', '§'));
			}
			player(server, words[1]).getInventory().addItem(stack);
		} else if (words[0].equals("hold")) {
			player(server, words[1]).setHeldItemSlot(Integer.parseInt(rest));
		} else if (words[0].equals("click")) {
			server.print(server.click(player(server, words[1]), Integer.parseInt(rest)).isCancelled() ? "(click cancelled)" : "(click left alone)");
		} else if (words[0].equals("use")) {
			server.use(player(server, words[1]), rest.isEmpty() ? Action.RIGHT_CLICK_AIR : Action.valueOf(rest));
		} else if (words[0].equals("inv")) {
			Player player = player(server, words[1]);
			for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
				if (player.getInventory().getItem(slot) != null) {
					server.print("  " + slot + ": " + player.getInventory().getItem(slot));
				}
			}
			server.print(words[1] + " has " + server.getEconomy().getBalance(player));
		} else {
			server.print("Unknown line: " + line);
		}
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " (join first)");
		}
		return player;
	}
}
