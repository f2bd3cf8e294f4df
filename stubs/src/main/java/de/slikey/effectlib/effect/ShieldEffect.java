// Stand-in for EffectLib's ShieldEffect: a sphere of particles.
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;

public class ShieldEffect extends Effect {
	public int radius;

	public ShieldEffect(EffectManager manager) {
		super(manager);
	}
}
