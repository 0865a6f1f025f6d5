/*
 * Implements the /boss command for players. "cellmax" spawns the boss twelve blocks along the
 * player's look direction. "limpar" marks every boss and purple ball in the player's world dead
 * and reports how many it marked. Any other input prints the usage text, which is also the text
 * the usage method returns.
 */
package com.mivatia.boss;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.Vec3;

/**
 * /boss cellmax   -> invoca o Cell Max na sua frente
 * /boss limpar    -> remove o Cell Max e todas as bolas que estiverem no mundo
 */
public class CommandBoss extends CommandBase {

    @Override
    public String func_71517_b() {
        return "boss";
    }

    @Override
    public String func_71518_a(ICommandSender quem) {
        return "/boss cellmax | /boss limpar";
    }

    @Override
    public int func_82362_a() {
        // Requires permission level 2, so players without that level cannot run the command.
        return 2;
    }

    @Override
    public void func_71515_b(ICommandSender quem, String[] args) {
        // Console and command-block senders are refused because both subcommands need a player's
        // position and world.
        if (!(quem instanceof EntityPlayerMP)) {
            msg(quem, EnumChatFormatting.RED + "Use no jogo.");
            return;
        }
        EntityPlayerMP p = (EntityPlayerMP) quem;
        // With no arguments, sub is empty and falls through to the usage message.
        String sub = args.length > 0 ? args[0].toLowerCase() : "";

        if ("cellmax".equals(sub)) {
            Vec3 olhar = p.func_70040_Z();
            // The look vector includes pitch, so the horizontal offset shrinks when the player
            // looks up or down: at 60 degrees of pitch the x/z part has length 0.5, giving 6
            // blocks instead of 12.
            double x = p.field_70165_t + olhar.field_72450_a * 12.0;
            double z = p.field_70161_v + olhar.field_72449_c * 12.0;
            EntityCellMaxBoss chefe = new EntityCellMaxBoss(p.field_70170_p);
            // Adding 180 to the player's yaw turns the boss to face the player; the boss keeps the
            // player's height and a pitch of zero.
            chefe.func_70012_b(x, p.field_70163_u, z, p.field_70177_z + 180.0F, 0.0F);
            p.field_70170_p.func_72838_d(chefe);
            msg(quem, EnumChatFormatting.GREEN
                + "Cell Max invocado. Fases por vida: 1 ate 66%, 2 ate 33%, 3 no resto.");
        } else if ("limpar".equals(sub)) {
            int quantos = 0;
            // Loops over a copy so the world's own entity list is not walked directly while
            // entities are marked dead.
            List<Object> todos = new ArrayList<Object>(p.field_70170_p.field_72996_f);
            for (Object o : todos) {
                if (o instanceof EntityCellMaxBoss || o instanceof EntityBolaRoxa) {
                    ((Entity) o).func_70106_y();
                    quantos++;
                }
            }
            msg(quem, EnumChatFormatting.GREEN + String.valueOf(quantos) + " removido(s).");
        } else {
            msg(quem, EnumChatFormatting.YELLOW + func_71518_a(quem));
        }
    }

    private static void msg(ICommandSender quem, String texto) {
        quem.func_145747_a(new ChatComponentText(texto));
    }

    @Override
    public List func_71516_a(ICommandSender quem, String[] args) {
        // Only the first argument gets completions; any later argument gets none.
        if (args.length == 1) {
            return func_71530_a(args, new String[] { "cellmax", "limpar" });
        }
        return null;
    }
}
