// Stand-in for the Bukkit API: only what IPCheck calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final InetSocketAddress address;
	private final boolean op;

	public Player(String name, InetSocketAddress address, boolean op) {
		this.name = name;
		this.address = address;
		this.op = op;
	}

	public String getName() { return name; }

	public InetSocketAddress getAddress() { return address; }

	@Override
	public boolean isOp() { return op; }

	/**
	 * Prints a "[to name]" line to stdout; Bukkit sends it to the player.
	 */
	@Override
	public void sendMessage(String text) { System.out.println("[to " + name + "] " + text); }
}
