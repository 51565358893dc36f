// Stand-in for the Bukkit API: only what IPCheck calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	/**
	 * Real Bukkit returns a BukkitScheduler here.
	 */
	public static Server getScheduler() { return server; }

	public static Collection<Player> getOnlinePlayers() { return server.online.values(); }
}
