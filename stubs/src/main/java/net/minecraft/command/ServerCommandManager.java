// Stand-in for Minecraft 1.7.10's net.minecraft.command.ServerCommandManager: only the members the mods call.
package net.minecraft.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/** The server's commands by name and alias. */
public class ServerCommandManager implements ICommandManager {
    private final Map<String, ICommand> commands = new LinkedHashMap<String, ICommand>();

    /** registerCommand: under its name and its aliases */
    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        List aliases = command.func_71514_a();
        if (aliases != null) {
            for (Object a : aliases) {
                if (!commands.containsKey(a)) commands.put((String) a, command);
            }
        }
        return command;
    }

    /**
     * executeCommand: "[/]name args...". Checks func_71519_b, runs func_71515_b; command
     * exceptions reach the sender in red. 1 on success, 0 otherwise.
     */
    @Override
    public int func_71556_a(ICommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" ");
        ICommand command = commands.get(parts[0]);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (command == null) {
            red(sender, "Unknown command. Try /help for a list of commands");
            return 0;
        }
        if (!command.func_71519_b(sender)) {
            red(sender, "You do not have permission to use this command.");
            return 0;
        }
        // Unlike the game's command handler, this stub posts no Forge CommandEvent before running
        // the command and does not expand @-selector arguments into one run per matched player.
        // Its error messages are fixed English text rather than translation keys.
        try {
            command.func_71515_b(sender, args);
            return 1;
        } catch (WrongUsageException e) {
            red(sender, "Usage: " + text(e));
        } catch (CommandException e) {
            red(sender, text(e));
        } catch (RuntimeException e) {
            e.printStackTrace();
            red(sender, "An unknown error occurred while attempting to perform this command");
        }
        return 0;
    }

    private static String text(CommandException e) {
        Object[] args = e.func_74844_a();
        return args == null || args.length == 0 ? e.getMessage() : String.format(e.getMessage(), args);
    }

    private static void red(ICommandSender sender, String text) {
        sender.func_145747_a(new ChatComponentText(EnumChatFormatting.RED + text));
    }
}
