// Stand-in for Bukkit's org.bukkit.Server: only the members the mods call.
package org.bukkit;

import net.minecraft.server.MinecraftServer;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/** Holds, for one Minecraft server run, the plugin manager (with Essentials) and the console. */
public class Server {
    final MinecraftServer minecraft;
    final CommandSender console = new CommandSender() {};
    private final PluginManager pluginManager = new PluginManager();

    Server(MinecraftServer minecraft) {
        this.minecraft = minecraft;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }
}
