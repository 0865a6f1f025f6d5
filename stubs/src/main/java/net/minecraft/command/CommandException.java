// Stand-in for Minecraft 1.7.10's net.minecraft.command.CommandException: only the members the mods call.
package net.minecraft.command;

/** A command failed; the message (a format string with args) goes to the sender in red. */
public class CommandException extends RuntimeException {
    private final Object[] args;

    public CommandException(String message, Object... args) {
        super(message);
        this.args = args;
    }

    /** getErrorOjbects */
    public Object[] func_74844_a() {
        return args;
    }
}
