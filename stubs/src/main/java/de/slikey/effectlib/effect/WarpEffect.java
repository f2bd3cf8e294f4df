// Stand-in for EffectLib's WarpEffect: rings of particles around an entity.
package de.slikey.effectlib.effect;

import de.slikey.effectlib.Effect;
import de.slikey.effectlib.EffectManager;

public class WarpEffect extends Effect {
	public float radius;
	public int particles;
	public int rings;
	public float grow;

	public WarpEffect(EffectManager manager) {
		super(manager);
	}
}
