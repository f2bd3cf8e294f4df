// Stand-in for Vault's Economy (the server's money, provided by another plugin): balances by player
// name start at 0, a deposit raises one, and a withdrawal beyond the balance fails and takes nothing.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	public double getBalance(Player player) {
		return balances.getOrDefault(player.getName(), 0.0);
	}

	public EconomyResponse depositPlayer(Player player, double amount) {
		balances.put(player.getName(), getBalance(player) + amount);
		return new EconomyResponse(getBalance(player), true);
	}

	public EconomyResponse withdrawPlayer(Player player, double amount) {
		if (amount > getBalance(player)) {
			return new EconomyResponse(getBalance(player), false);
		}
		balances.put(player.getName(), getBalance(player) - amount);
		return new EconomyResponse(getBalance(player), true);
	}
}
