// Stand-in for the Bukkit API's YamlConfiguration: reads and writes the configuration as nested YAML
// through SnakeYAML. A missing file loads empty; save writes the header as comments, then the values
// (with every default missing from them when copyDefaults is on), creating the folders.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try {
				// Malformed YAML makes the parser throw a runtime exception that leaves this stub
				// uncaught, unlike Bukkit, which logs the error and returns an empty
				// configuration.
				Object root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
				if (root instanceof Map) {
					config.read("", (Map<?, ?>) root);
				}
			} catch (IOException e) {
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	private void read(String prefix, Map<?, ?> section) {
		for (Map.Entry<?, ?> entry : section.entrySet()) {
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map) {
				read(path + ".", (Map<?, ?>) entry.getValue());
			} else {
				values.put(path, entry.getValue());
			}
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>(values);
		if (options().copyDefaults) {
			defaults.forEach(all::putIfAbsent);
		}
		Map<String, Object> root = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : all.entrySet()) {
			String[] keys = entry.getKey().split("\\.");
			Map<String, Object> section = root;
			for (int i = 0; i < keys.length - 1; i++) {
				section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
			}
			section.put(keys[keys.length - 1], entry.getValue());
		}
		StringBuilder text = new StringBuilder();
		if (options().header != null) {
			for (String line : options().header.split("\n")) {
				text.append("# ").append(line).append('\n');
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(dumper).dump(root));
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
