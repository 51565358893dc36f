// Stand-in for the Bukkit API: only what IPCheck calls. Top-level keys only, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	/** An absent file loads empty. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				Map<String, Object> read = new Yaml().load(in);
				if (read != null) config.values.putAll(read);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	/**
	 * deep is ignored; Bukkit also lists nested paths when it is true.
	 */
	public Set<String> getKeys(boolean deep) { return values.keySet(); }

	public List<?> getList(String path) {
		Object value = values.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	/** A new list that the caller may change; empty when the key is absent. */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		if (getList(path) != null) {
			for (Object item : getList(path)) list.add(String.valueOf(item));
		}
		return list;
	}

	public void set(String path, Object value) { values.put(path, value); }

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		}
	}
}
