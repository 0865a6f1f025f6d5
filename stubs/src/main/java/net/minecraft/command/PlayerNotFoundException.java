// Stand-in for Minecraft 1.7.10's net.minecraft.command.PlayerNotFoundException: only the members the mods call.
package net.minecraft.command;

public class PlayerNotFoundException extends CommandException {
    public PlayerNotFoundException() {
        super("That player cannot be found");
    }

    public PlayerNotFoundException(String message, Object... args) {
        super(message, args);
    }
}
