/*
 * Reads and changes a player's integer balance stored under an arbitrary key in the
 * PlayerPersisted sub-compound of the player's entity data. Running the command resolves the
 * target and key, creates the sub-compound if needed, and then either reports the value or
 * computes a new one through clamp and writes it back. Tab completion offers actions, online
 * player names, and the distinct NBT keys of non-Essentials shop currencies.
 */
package com.mivatia.command;

import com.mivatia.shop.ShopDefinition;
import com.mivatia.shop.ShopRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * /crowcurrency <give|set|get> <jogador> <nbtKey> [valor]
 *
 * Gerencia saldos de moeda guardados como inteiro em uma nbtKey do
 * compound PlayerPersisted do jogador.
 *
 * Nunca fica negativo. Requer permissão de op (nível 2).
 */
public class CommandCurrency extends CommandBase {

    /**
     * Name of the sub-compound inside the entity data that holds every balance this command
     * touches.
     */
    private static final String PERSIST = "PlayerPersisted";

    @Override public String func_71517_b() { return "crowcurrency"; }
    @Override public int func_82362_a() { return 2; }
    @Override public String func_71518_a(ICommandSender sender) {
        return "/crowcurrency <give|set|get> <jogador> <nbtKey> [valor]";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // The target and key are needed before anything is read, so fewer than three arguments
        // only prints usage.
        if (args.length < 3) { usage(sender); return; }
        String action = args[0].toLowerCase();
        EntityPlayerMP target = func_82359_c(sender, args[1]);
        String key = args[2];

        NBTTagCompound pers = persisted(target);
        // A key that was never written reads as 0.
        int current = pers.func_74762_e(key);

        // get needs no value, so it returns before the four-argument check.
        if ("get".equals(action)) {
            msg(sender, EnumChatFormatting.AQUA, "[Currency] " + name(target)
                + " tem " + current + " em '" + key + "'.");
            return;
        }
        if (args.length < 4) { usage(sender); return; }
        int value = func_71526_a(sender, args[3]);

        int novo;
        // Widening to long keeps the sum from wrapping before the clamp. For example,
        // 2,147,483,000 + 1,000 gives 2,147,483,647, and 300 + (-500) gives 0. "add" is accepted
        // as an alias even though it is not offered in completion.
        if ("give".equals(action) || "add".equals(action)) novo = clamp((long) current + value);
        else if ("set".equals(action)) novo = clamp(value);
        else { usage(sender); return; }

        pers.func_74768_a(key, novo);
        msg(sender, EnumChatFormatting.GREEN, "[Currency] '" + key + "' de " + name(target)
            + ": " + current + " -> " + novo + ".");
    }

    /** Retorna o compound PlayerPersisted, criando-o se ainda nao existir. */
    private static NBTTagCompound persisted(EntityPlayerMP p) {
        NBTTagCompound data = p.getEntityData();
        if (!data.func_74764_b(PERSIST)) data.func_74782_a(PERSIST, new NBTTagCompound());
        return data.func_74775_l(PERSIST);
    }

    /**
     * Keeps balances within 0..Integer.MAX_VALUE, so set with a negative number stores 0.
     */
    private static int clamp(long v) { return (int) Math.max(0, Math.min(v, Integer.MAX_VALUE)); }
    private static String name(EntityPlayerMP p) { return p.func_70005_c_(); }

    private void usage(ICommandSender s) { msg(s, EnumChatFormatting.YELLOW, func_71518_a(s)); }

    private static void msg(ICommandSender sender, EnumChatFormatting color, String text) {
        sender.func_145747_a(new ChatComponentText(color + text));
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) return func_71530_a(args, "give", "set", "get");
        if (args.length == 2) return func_71530_a(args,
            MinecraftServer.func_71276_C().func_71213_z());
        if (args.length == 3) {
            // Collects distinct, non-empty keys from shops whose currency is not
            // Essentials-backed, keeping first-seen order.
            List<String> keys = new ArrayList<String>();
            for (ShopDefinition def : ShopRegistry.getInstance().getShops()) {
                if (def.getCurrency() == null || def.getCurrency().isEssentials()) continue;
                String k = def.getCurrency().nbtKey;
                if (k != null && !k.isEmpty() && !keys.contains(k)) keys.add(k);
            }
            // Falls back to "Ryous" so the third argument always has at least one suggestion.
            if (keys.isEmpty()) keys.add("Ryous");
            return func_71530_a(args, keys.toArray(new String[keys.size()]));
        }
        return new ArrayList();
    }
}
