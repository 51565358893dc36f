/*
 * Plugin entry point that publishes its state through static fields: its own instance, the two
 * YAML accessors and the Vault permission service, which the listeners and command executors read
 * directly. onEnable fills these fields before registering listeners and executors, because those
 * use them from their first event or command. ips.yml is saved by a repeating task and on disable,
 * while blocked.yml is saved by each block or unblock command.
 */
package vc.voidwhisperer.ipcheck;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import vc.voidwhisperer.ipcheck.util.FileAccessor;

public class IPCheck extends JavaPlugin {
	
	public static Permission perm = null;
	
	public static FileAccessor ips;
	public static FileAccessor blocked;
	public static IPCheck p;
	
	@Override
	public void onEnable() {
		p = this;
		ips = new FileAccessor(this, "ips.yml");
		blocked = new FileAccessor(this, "blocked.yml");
		setupPermission();
		this.getServer().getPluginManager().registerEvents(new PlayerListener(), this);
		this.getServer().getPluginManager().registerEvents(new ServerListener(), this);
		this.getCommand("Alts").setExecutor(new CommandAlts());
		this.getCommand("GetIP").setExecutor(new CommandIPGet());
		this.getCommand("Block").setExecutor(new CommandBlock());
		this.getCommand("Unblock").setExecutor(new CommandUnBlock());
		
		// The delay is 0 ticks, so the first save runs right away, and the period is 6000 ticks.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				//Saves the ips.yml file every 5 minutes.
				ips.saveFile(); 
			}
		}, 0L, 6000L);
	}
	
	@Override
	public void onDisable() {
		ips.saveFile();
	}
	
	/**
	 * plugin.yml depends on Vault, so the server enables IPCheck only where Vault has registered
	 * its permission service, which every command and alert calls through perm.has.
	 */
	private boolean setupPermission() {
    	RegisteredServiceProvider<Permission> permissionProvider =
                Bukkit.getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
        	perm = permissionProvider.getProvider();
        }
        return (perm != null);
    }
}
