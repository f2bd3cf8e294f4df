// Stand-in for EffectLib's HelixEffect: a helix of particles.
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;

public class HelixEffect extends Effect {
	public float radius;

	public HelixEffect(EffectManager manager) {
		super(manager);
	}
}
