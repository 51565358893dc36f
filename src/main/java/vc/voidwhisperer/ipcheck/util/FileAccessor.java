package vc.voidwhisperer.ipcheck.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** One YAML file in the plugin's data folder, loaded on first use. */
public class FileAccessor {
	
	private final File file;
	private YamlConfiguration config;
	
	public FileAccessor(JavaPlugin plugin, String fileName) {
		file = new File(plugin.getDataFolder(), fileName);
	}
	
	public YamlConfiguration getFile() {
		// The file is read once and cached, so later edits on disk are not seen by this accessor.
		if (config == null) config = YamlConfiguration.loadConfiguration(file);
		return config;
	}
	
	/** Writes the file back. Errors are printed and not thrown. */
	public void saveFile() {
		try {
			// This saves the cached copy, so a file that was never read is loaded first and
			// written back unchanged.
			getFile().save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
