// Stand-in for EffectLib's EffectManager (a particle renderer): it draws nothing, but prints and keeps
// one line for each effect started: the effect, its particle, iterations and where it plays.
package de.slikey.effectlib;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class EffectManager {
	public final List<String> started = new ArrayList<>();
	public EffectManager(JavaPlugin owner) {
	}

	public void start(Effect effect) {
		String line = effect.getClass().getSimpleName() + " " + effect.particle + (effect.color == null ? "" : " " + effect.color)
				+ " x" + effect.iterations + " at " + effect.getLocation();
		started.add(line);
		Bukkit.getServer().print("effect " + line);
	}
}
