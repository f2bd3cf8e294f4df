// Stand-in for the Bukkit API's Material: the item types this plugin uses, air and a few others.
package org.bukkit;

public enum Material {
	AIR, GOLDEN_CARROT, CHAINMAIL_CHESTPLATE, BONE, TORCH, BUCKET, BLAZE_ROD, STONE
}
