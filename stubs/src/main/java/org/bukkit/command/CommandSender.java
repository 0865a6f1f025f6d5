// Stand-in for Bukkit's org.bukkit.command.CommandSender: only the members the mods call.
package org.bukkit.command;

/** Whoever runs a command; the mods only pass the console's. */
public interface CommandSender {
}
