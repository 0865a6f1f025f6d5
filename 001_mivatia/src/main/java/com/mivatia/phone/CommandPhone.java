/*
 * Handles the chat command that opens the Capsule Phone screen and its admin actions. The first
 * argument picks what happens: none opens the sender's own phone, "reload" re-reads the phone
 * config, "dar" gives the configured phone item to a player, and any other word is taken as a
 * player name whose phone is opened. Every branch except the no-argument one goes through the op
 * check first. Tab completion offers the two subcommand words and online player names only to
 * senders that pass the same check.
 */
package com.mivatia.phone;

import com.mivatia.main.mainRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

/**
 * /phone                → abre o Capsule Phone diretamente (não exige itemBase).
 * /phone [jogador]      → op abre o phone de outro jogador.
 * /phone dar [jogador]  → op entrega o item Capsule Phone ao jogador.
 * /phone reload         → op recarrega o capsulephone.json.
 */
public class CommandPhone extends CommandBase {

    @Override public String func_71517_b() { return "phone"; }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/phone [jogador] | /phone dar [jogador] | /phone reload";
    }

    // qualquer um abre o próprio phone
    @Override public int func_82362_a() { return 0; }
    /**
     * With the required level at 0 and this returning true, anyone can run the command;
     * per-subcommand access is decided later by op.
     */
    @Override public boolean func_71519_b(ICommandSender sender) { return true; }

    private static boolean op(ICommandSender sender) {
        // Any sender that is not a player, such as the server console, counts as op; players need
        // permission level 2 for "phone".
        return !(sender instanceof EntityPlayerMP) || sender.func_70003_b(2, "phone");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Lowercasing lets "RELOAD" or "Dar" match; with no arguments sub is "" and the sender's
        // own phone opens.
        String sub = args.length > 0 ? args[0].toLowerCase() : "";

        if (sub.isEmpty()) {
            if (sender instanceof EntityPlayerMP) PhoneServidor.abrir((EntityPlayerMP) sender);
            else msg(sender, "\u00a7cS\u00f3 no jogo.");
            return;
        }

        // This check sits before the player-name branch, so someone without permission cannot open
        // another player's phone.
        if (!op(sender)) { msg(sender, "\u00a7cSem permiss\u00e3o."); return; }

        if ("reload".equals(sub)) {
            PhoneConfig.load(mainRegistry.configDir);
            msg(sender, "\u00a7acapsulephone.json recarregado.");
            return;
        }

        if ("dar".equals(sub)) {
            // With a name the online player is looked up; without one the sender is the target,
            // and a console sender without a name gets null and the not-found reply.
            EntityPlayerMP alvo = args.length > 1
                    ? MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(args[1])
                    : (sender instanceof EntityPlayerMP ? (EntityPlayerMP) sender : null);
            if (alvo == null) { msg(sender, "\u00a7cJogador n\u00e3o encontrado."); return; }

            // itemBase from the config is used as a registry name; anything that does not resolve
            // to an Item aborts with the bad value shown.
            Object obj = Item.field_150901_e.func_82594_a(PhoneConfig.get().itemBase);
            if (!(obj instanceof Item)) {
                msg(sender, "\u00a7citemBase inv\u00e1lido na config: " + PhoneConfig.get().itemBase);
                return;
            }
            ItemStack pilha = new ItemStack((Item) obj, 1);
            pilha.func_151001_c(PhoneConfig.get().itemNome);
            // If the inventory cannot take the stack, it is dropped at the player, 0.5 above their
            // position.
            if (!alvo.field_71071_by.func_70441_a(pilha)) alvo.func_70099_a(pilha, 0.5f);
            alvo.field_71071_by.func_70296_d();
            msg(sender, "\u00a7aCapsule Phone entregue a " + alvo.func_70005_c_() + ".");
            return;
        }

        // op abre o phone de outro jogador
        EntityPlayerMP alvo = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(args[0]);
        // Any first argument other than "reload" or "dar" reaches here as a player name, so a typo
        // gets the not-found reply plus the usage text.
        if (alvo == null) { msg(sender, "\u00a7cJogador n\u00e3o encontrado. " + func_71518_a(sender)); return; }
        PhoneServidor.abrir(alvo);
    }

    private static void msg(ICommandSender s, String t) {
        s.func_145747_a(new ChatComponentText(t));
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) {
            // Players without op get no suggestions, which hides both the subcommands and the
            // player list.
            if (!op(sender)) return null;
            List<String> opcoes = new ArrayList<String>(Arrays.asList("dar", "reload"));
            opcoes.addAll(Arrays.asList(MinecraftServer.func_71276_C().func_71213_z()));
            // Only options that start with what has been typed so far are offered.
            return func_71530_a(args, opcoes.toArray(new String[opcoes.size()]));
        }
        if (args.length == 2 && "dar".equalsIgnoreCase(args[0])) {
            return func_71530_a(args, MinecraftServer.func_71276_C().func_71213_z());
        }
        return null;
    }
}
