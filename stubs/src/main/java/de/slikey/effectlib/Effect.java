// Stand-in for EffectLib's Effect: the settings an effect is started with, handed to its manager.
package de.slikey.effectlib;

import de.slikey.effectlib.util.ParticleEffect;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public abstract class Effect {
	public ParticleEffect particle;
	public Color color;
	public int iterations;
	public float speed;
	private final EffectManager manager;
	private Location location;
	private Player entity;

	public Effect(EffectManager manager) {
		this.manager = manager;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public void setEntity(Player entity) {
		this.entity = entity;
	}

	/** The entity's location for an effect bound to one. */
	public Location getLocation() {
		return entity == null ? location : entity.getLocation();
	}

	public void start() {
		manager.start(this);
	}
}
