// Stand-in for the Bukkit API: only what IPCheck calls.
package org.bukkit.event;

public interface Listener {
}
