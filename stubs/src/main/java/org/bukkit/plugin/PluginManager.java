// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: only the members the mods call.
package org.bukkit.plugin;

import com.earth2me.essentials.Essentials;

/** Knows one plugin, "Essentials". */
public class PluginManager {
    private final Essentials essentials = new Essentials();

    public Plugin getPlugin(String name) {
        // Only Essentials is found.
        return "Essentials".equals(name) ? essentials : null;
    }
}
