// Stand-in for the Bukkit API's ChatColor: the colours this plugin names, as section-sign codes.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), GRAY('7');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
