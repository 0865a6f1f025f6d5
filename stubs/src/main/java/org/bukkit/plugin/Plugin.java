// Stand-in for Bukkit's org.bukkit.plugin.Plugin: only the members the mods call.
package org.bukkit.plugin;

/** A server plugin; the stand-in has one, Essentials. */
public interface Plugin {
}
