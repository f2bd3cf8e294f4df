// Stand-in for the Bukkit API's Location: a point in a world.
package org.bukkit;

public final class Location {
	private final World world;
	private final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		return world.getName() + "(" + x + ", " + y + ", " + z + ")";
	}
}
