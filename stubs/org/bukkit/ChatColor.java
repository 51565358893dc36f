// Stand-in for the Bukkit API: only what IPCheck calls.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), GREEN('a'), AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) { this.code = code; }

	@Override
	public String toString() { return "\u00a7" + code; }
}
