// Stand-in for the Bukkit API's Sound: the sounds this plugin plays.
package org.bukkit;

public enum Sound {
	ENTITY_BAT_TAKEOFF, ENTITY_WITHER_DEATH
}
