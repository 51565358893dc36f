// Stand-in for the Bukkit API: only what IPCheck calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String text);

	boolean isOp();
}
