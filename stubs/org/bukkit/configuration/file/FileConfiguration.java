// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults, values = new LinkedHashMap<>();

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = new Yaml().load(defaults);
		this.file = file;
		if (file.exists()) try (Reader in = new FileReader(file)) { values.putAll(new Yaml().load(in)); }
	}

	public FileConfiguration options() { return this; }
	/**
	 * Looks up top-level keys only, so dotted paths never reach nested maps as they do in Bukkit.
	 */
	private Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }
	public int getInt(String path) { return get(path) instanceof Number ? ((Number) get(path)).intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	public String getString(String path) { return Objects.toString(get(path), null); }

	public void copyDefaults(boolean copy) {
		if (copy) for (String path : defaults.keySet()) if (!values.containsKey(path)) values.put(path, defaults.get(path));
	}

	public void save() {
		try (Writer out = new FileWriter(file)) {
			new Yaml().dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
