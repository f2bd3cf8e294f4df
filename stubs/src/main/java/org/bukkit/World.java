// Stand-in for the Bukkit API's World: it has a name, and a sound played in it is printed.
package org.bukkit;

public final class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().print("sound " + sound + " at " + location + " volume " + volume + " pitch " + pitch);
	}
}
