// Stand-in for Bukkit's org.bukkit.Bukkit: only the members the mods call.
package org.bukkit;

import com.earth2me.essentials.Essentials;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/** Bukkit over the stand-in Minecraft server: one {@link Server} per Minecraft server run. */
public final class Bukkit {
    private static Server server;

    private Bukkit() {}

    /** The Bukkit server of the running Minecraft server; a new Minecraft server gets a fresh one. */
    public static synchronized Server getServer() {
        MinecraftServer minecraft = MinecraftServer.func_71276_C();
        if (server == null || server.minecraft != minecraft) server = new Server(minecraft);
        return server;
    }

    public static PluginManager getPluginManager() {
        return getServer().getPluginManager();
    }

    public static CommandSender getConsoleSender() {
        return getServer().console;
    }

    /** Runs Essentials' {@code eco give|take <player> <amount>}; any other command answers false. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commandLine == null) return false;
        String[] words = commandLine.trim().split("\\s+");
        if (!"eco".equalsIgnoreCase(words[0])) return false;
        Essentials essentials = (Essentials) getPluginManager().getPlugin("Essentials");
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        return essentials.eco(args);
    }

    public static Player getPlayer(UUID id) {
        MinecraftServer minecraft = MinecraftServer.func_71276_C();
        if (minecraft == null || id == null) return null;
        for (Object o : minecraft.func_71203_ab().field_72404_b) {
            EntityPlayerMP p = (EntityPlayerMP) o;
            if (id.equals(p.func_110124_au())) return new Player(p);
        }
        return null;
    }

    public static Player getPlayerExact(String name) {
        MinecraftServer minecraft = MinecraftServer.func_71276_C();
        if (minecraft == null || name == null) return null;
        EntityPlayerMP p = minecraft.func_71203_ab().func_152612_a(name);
        return p == null ? null : new Player(p);
    }

    /** The exact name first, then the first online player whose name starts with it. */
    public static Player getPlayer(String name) {
        Player exact = getPlayerExact(name);
        MinecraftServer minecraft = MinecraftServer.func_71276_C();
        if (exact != null || minecraft == null || name == null) return exact;
        String prefix = name.toLowerCase();
        for (Object o : minecraft.func_71203_ab().field_72404_b) {
            EntityPlayerMP p = (EntityPlayerMP) o;
            if (p.func_70005_c_().toLowerCase().startsWith(prefix)) return new Player(p);
        }
        return null;
    }
}
