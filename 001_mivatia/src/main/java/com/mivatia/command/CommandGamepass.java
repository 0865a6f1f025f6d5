/*
 * Administers a season pass through subcommands on the first argument, matched case-insensitively.
 * Each handler resolves the target player and a GamepassSeason, then changes the stored progress
 * through GamepassData. After each change it sends PacketGamepassSync so the target's client
 * reflects the new state. grantpremium, revokepremium and reset take an optional season id; info,
 * addxp and setlevel always use the active season. reload re-reads the manager and resyncs all
 * online players. A subcommand given too few arguments falls through to the usage text at the end.
 */
package com.mivatia.command;

import com.mivatia.gamepass.GamepassData;
import com.mivatia.gamepass.GamepassManager;
import com.mivatia.gamepass.GamepassProgress;
import com.mivatia.gamepass.GamepassSeason;
import com.mivatia.network.PacketGamepassSync;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;

/**
 * /gamepass - administra a Gamepass (season pass).
 *
 * Permissão de admin (nível 2).
 */
public class CommandGamepass extends CommandBase {

    @Override public String func_71517_b() { return "gamepass"; }
    @Override public int func_82362_a() { return 2; }
    @Override public String func_71518_a(ICommandSender sender) {
        return "/gamepass <reload | grantpremium <jogador> [season] | revokepremium <jogador> [season]"
            + " | addxp <jogador> <n> [contaNoDiario:true/false] | setlevel <jogador> <n> | reset <jogador> [season] | info <jogador>>";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // With no arguments there is no subcommand to dispatch, so the usage line is shown.
        if (args.length == 0) { msg(sender, EnumChatFormatting.YELLOW, func_71518_a(sender)); return; }
        String sub = args[0].toLowerCase();

        if ("reload".equals(sub)) {
            // The reload runs before the resync so every player receives progress evaluated
            // against the reloaded seasons.
            GamepassManager.reload();
            int n = resyncAll();
            msg(sender, EnumChatFormatting.GREEN, "[Gamepass] Recarregado. Season ativa: " + active()
                + ". " + n + " jogador(es) re-sincronizado(s).");
            return;
        }

        // Each branch also checks its own minimum argument count. For example, "info" alone fails
        // the check and ends at the final usage message rather than erroring.
        if ("info".equals(sub) && args.length >= 2) {
            EntityPlayerMP t = func_82359_c(sender, args[1]);
            GamepassSeason s = GamepassManager.getActiveSeason();
            if (s == null) { msg(sender, EnumChatFormatting.RED, "[Gamepass] Nenhuma season ativa."); return; }
            // Progress is looked up by season id, so each season keeps its own XP, premium flag
            // and daily counter.
            GamepassProgress g = GamepassData.read(t, s.id);
            msg(sender, EnumChatFormatting.AQUA, "[Gamepass] " + t.func_70005_c_()
                + " @ " + s.id + " — nível " + s.levelForXp(g.xp) + " (" + g.xp + " XP), premium="
                + g.premium + ", diário=" + g.dailyXp + "/" + s.dailyCap());
            return;
        }

        if ("grantpremium".equals(sub) && args.length >= 2) {
            EntityPlayerMP t = func_82359_c(sender, args[1]);
            // An unknown season id yields null and is reported as an invalid season rather than
            // falling back to the active one.
            GamepassSeason s = args.length >= 3 ? GamepassManager.getSeason(args[2]) : GamepassManager.getActiveSeason();
            if (s == null) { msg(sender, EnumChatFormatting.RED, "[Gamepass] Season inválida."); return; }
            // Grant and revoke share this call and differ only in the boolean flag.
            GamepassData.grantPremium(t, s, true);
            PacketGamepassSync.send(t);
            msg(sender, EnumChatFormatting.GREEN, "[Gamepass] Premium concedido a " + t.func_70005_c_() + " em " + s.id + ".");
            return;
        }

        if ("revokepremium".equals(sub) && args.length >= 2) {
            EntityPlayerMP t = func_82359_c(sender, args[1]);
            GamepassSeason s = args.length >= 3 ? GamepassManager.getSeason(args[2]) : GamepassManager.getActiveSeason();
            if (s == null) { msg(sender, EnumChatFormatting.RED, "[Gamepass] Season inválida."); return; }
            GamepassData.grantPremium(t, s, false);
            PacketGamepassSync.send(t);
            msg(sender, EnumChatFormatting.GREEN, "[Gamepass] Premium removido de " + t.func_70005_c_() + " em " + s.id + ".");
            return;
        }

        if ("addxp".equals(sub) && args.length >= 3) {
            EntityPlayerMP t = func_82359_c(sender, args[1]);
            // Unlike grant, revoke and reset, XP changes always target the active season.
            GamepassSeason s = GamepassManager.getActiveSeason();
            if (s == null) { msg(sender, EnumChatFormatting.RED, "[Gamepass] Nenhuma season ativa."); return; }
            int amount = func_71526_a(sender, args[2]);
            // Only "true" (in any case) or "1" counts toward the daily counter; a missing or other
            // value means false.
            boolean countsDaily = args.length >= 4 && ("true".equalsIgnoreCase(args[3]) || "1".equals(args[3]));
            GamepassData.addXp(t, s, amount, countsDaily);
            PacketGamepassSync.send(t);
            msg(sender, EnumChatFormatting.GREEN, "[Gamepass] +" + amount + " XP para "
                + t.func_70005_c_() + (countsDaily ? " (conta no diário)." : "."));
            return;
        }

        if ("setlevel".equals(sub) && args.length >= 3) {
            EntityPlayerMP t = func_82359_c(sender, args[1]);
            GamepassSeason s = GamepassManager.getActiveSeason();
            if (s == null) { msg(sender, EnumChatFormatting.RED, "[Gamepass] Nenhuma season ativa."); return; }
            int lvl = func_71526_a(sender, args[2]);
            // The level becomes raw XP as lvl × xpPerLevel. For example, level 5 with 100 XP per
            // level stores 500 XP.
            GamepassData.setXp(t, s, lvl * s.xpPerLevel());
            PacketGamepassSync.send(t);
            msg(sender, EnumChatFormatting.GREEN, "[Gamepass] Nível de " + t.func_70005_c_() + " definido para " + lvl + ".");
            return;
        }

        if ("reset".equals(sub) && args.length >= 2) {
            EntityPlayerMP t = func_82359_c(sender, args[1]);
            GamepassSeason s = args.length >= 3 ? GamepassManager.getSeason(args[2]) : GamepassManager.getActiveSeason();
            if (s == null) { msg(sender, EnumChatFormatting.RED, "[Gamepass] Season inválida."); return; }
            GamepassData.reset(t, s.id);
            PacketGamepassSync.send(t);
            msg(sender, EnumChatFormatting.GREEN, "[Gamepass] Progresso de " + t.func_70005_c_() + " em " + s.id + " resetado.");
            return;
        }

        // Reached by unknown subcommands and by known ones given too few arguments.
        msg(sender, EnumChatFormatting.YELLOW, func_71518_a(sender));
    }

    /**
     * Returns how many EntityPlayerMP entries received a sync; other list entries are skipped and
     * not counted.
     */
    private int resyncAll() {
        int count = 0;
        List<?> players = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
        for (Object obj : players) {
            if (obj instanceof EntityPlayerMP) { PacketGamepassSync.send((EntityPlayerMP) obj); count++; }
        }
        return count;
    }

    /**
     * Gives the active season's id for messages, or "nenhuma" when no season is active.
     */
    private static String active() {
        GamepassSeason s = GamepassManager.getActiveSeason();
        return s != null ? s.id : "nenhuma";
    }

    private static void msg(ICommandSender sender, EnumChatFormatting color, String text) {
        sender.func_145747_a(new ChatComponentText(color + text));
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        if (args.length == 1) {
            return func_71530_a(args, "reload", "grantpremium", "revokepremium",
                "addxp", "setlevel", "reset", "info");
        }
        // Every subcommand except reload takes a player as its second argument, so player names
        // are offered there.
        if (args.length == 2 && !"reload".equals(args[0].toLowerCase())) {
            return func_71530_a(args, MinecraftServer.func_71276_C().func_71213_z());
        }
        return Collections.emptyList();
    }
}
