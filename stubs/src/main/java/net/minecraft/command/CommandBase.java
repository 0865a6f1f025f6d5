// Stand-in for Minecraft 1.7.10's net.minecraft.command.CommandBase: only the members the mods call.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase implements net.minecraft.command.ICommand {
    /** getRequiredPermissionLevel */
    public int func_82362_a() {
        return 4;
    }

    /** getCommandAliases */
    @Override
    public List func_71514_a() {
        return null;
    }

    /** canCommandSenderUseCommand: the sender's permission for func_82362_a() */
    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    /** addTabCompletionOptions */
    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    /** parseInt */
    public static int func_71526_a(ICommandSender sender, String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // The message here is English text; Minecraft passes the translation key
            // commands.generic.num.invalid.
            throw new NumberInvalidException("'%s' is not a valid number", text);
        }
    }

    /** parseDouble */
    public static double func_82363_b(ICommandSender sender, String text) {
        try {
            double d = Double.parseDouble(text);
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            // Same English message as parseInt here, where Minecraft uses its translation key.
            throw new NumberInvalidException("'%s' is not a valid number", text);
        }
    }

    /** getCommandSenderAsPlayer */
    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP) return (EntityPlayerMP) sender;
        throw new PlayerNotFoundException("You must specify which player you wish to perform this action on.");
    }

    /** getPlayer: "@p" or a name (any case) */
    public static EntityPlayerMP func_82359_c(ICommandSender sender, String name) {
        // The selector here resolves only "@p"; Minecraft's also handles @r and selector
        // arguments.
        EntityPlayerMP p = PlayerSelector.func_82386_a(sender, name);
        if (p == null && MinecraftServer.func_71276_C() != null) {
            p = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(name);
        }
        if (p == null) throw new PlayerNotFoundException();
        return p;
    }

    /** getListOfStringsMatchingLastWord */
    public static List func_71530_a(String[] args, String... options) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> out = new ArrayList<String>();
        for (String o : options) {
            if (o.toLowerCase().startsWith(last)) out.add(o);
        }
        return out;
    }
}
