// Stand-in for Minecraft 1.7.10's net.minecraft.command.NumberInvalidException: only the members the mods call.
package net.minecraft.command;

public class NumberInvalidException extends CommandException {
    public NumberInvalidException(String message, Object... args) {
        super(message, args);
    }
}
