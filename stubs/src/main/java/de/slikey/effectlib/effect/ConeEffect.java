// Stand-in for EffectLib's ConeEffect: a cone of particles.
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;

public class ConeEffect extends Effect {
	public ConeEffect(EffectManager manager) {
		super(manager);
	}
}
