package vc.voidwhisperer.ipcheck;

import org.bukkit.event.Listener;

/** Registered beside PlayerListener; it handles no event. */
public class ServerListener implements Listener {
}
