// Stand-in for Minecraft 1.7.10's net.minecraft.command.WrongUsageException: only the members the mods call.
package net.minecraft.command;

/** The sender gets "Usage: " + message. */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String message, Object... args) {
        super(message, args);
    }
}
