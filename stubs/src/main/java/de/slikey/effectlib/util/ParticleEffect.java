// Stand-in for EffectLib's ParticleEffect: the particles this plugin's guns use.
package de.slikey.effectlib.util;

public enum ParticleEffect {
	SPELL, SPELL_WITCH, REDSTONE, FLAME, VILLAGER_HAPPY
}
