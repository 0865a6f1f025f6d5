/*
 * Applies a client request to raise one of six attributes by 1, 10, 100 or 1000 points. onMessage
 * checks both indices right away, then hands the rest to MontariaServidor.agendar. That task looks
 * up the optional JRMCore methods once and ignores fused players. It then reads the attributes,
 * limits the increase to the player's remaining room and checks the cost against TP. Finally it
 * writes the new invested value and the reduced TP into the "PlayerPersisted" compound.
 */
package com.mivatia.network;

import com.mivatia.config.CrowStatLimits;
import com.mivatia.internal.CrowStatCost;
import com.mivatia.montaria.MontariaServidor;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import java.lang.reflect.Method;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Server-side handler for stat upgrade requests, applied on the server tick.
 *
 * Obtém o limite do jogador via {@link CrowStatLimits#getLimitFor},
 * calcula o custo via {@link CrowStatCost#costSteps},
 * debita os pontos e aplica {@code Math.min(amount, limit - currentStat)}
 * para nunca alocar acima do limite.
 *
 * Os atributos são lidos da JRMCore via reflexão quando disponível, senão
 * do NBT persistente do jogador, onde também são gravados.
 */
public class PacketStatUpgradeHandler implements IMessageHandler<PacketStatUpgrade, IMessage> {

    /**
     * Position in this array is the stat index: the message's stat index picks both the NBT key
     * and the entry in the attribute array.
     */
    private static final String[] NBT_KEYS = { "jrmcStrI", "jrmcDexI", "jrmcCnsI", "jrmcWilI", "jrmcIntI", "jrmcCncI" };
    /**
     * The message's multiplier index picks the requested increase from this table.
     */
    private static final int[]    MULTIPLIERS = { 1, 10, 100, 1000 };

    private static final String NBT_TP   = "jrmcTpint";
    private static final String NBT_PRES = "PlayerPersisted";

    /**
     * Shared static reflection handles; null means the player's NBT is used instead of JRMCore.
     */
    private static Method mPlyrAttrbts;
    private static Method mIsFusedPlayer;
    private static boolean resolved = false;

    @Override
    public IMessage onMessage(PacketStatUpgrade msg, MessageContext ctx) {
        final EntityPlayer player = ctx.getServerHandler().field_147369_b;
        final int guiIdx  = msg.getStatIdx();
        final int multIdx = msg.getMultIdx();

        // Bad indices are rejected before scheduling, so the array lookups inside the task cannot
        // go out of range.
        if (guiIdx < 0 || guiIdx >= NBT_KEYS.length) return null;
        if (multIdx < 0 || multIdx >= MULTIPLIERS.length) return null;

        MontariaServidor.agendar(new Runnable() { public void run() {
            resolveJRMC();

            if (mIsFusedPlayer != null) {
                // If the invoke fails, the player is treated as not fused and the upgrade goes
                // ahead.
                try { if ((Boolean) mIsFusedPlayer.invoke(null, player)) return; } catch (Exception ignored) {}
            }

            int[] attrs = getPlayerAttrs(player);
            if (attrs == null) return;

            int statLimit = CrowStatLimits.getLimitFor((EntityPlayerMP) player);
            int current   = attrs[guiIdx];
            int amount    = MULTIPLIERS[multIdx];

            // Clamp antes da validação de custo: qualquer escolha que tente
            // ultrapassar o limite é truncada para o espaço restante.
            int allowed = Math.min(amount, Math.max(0, statLimit - current));
            if (allowed <= 0) return;

            long totalCost = CrowStatCost.costSteps(attrs, allowed);
            if (totalCost <= 0L) return;

            NBTTagCompound pres = getPres(player);
            int tp = pres.func_74762_e(NBT_TP);
            // If TP falls short, nothing is written, so a refused request leaves both values
            // unchanged.
            if (tp < totalCost) return;

            int invested = pres.func_74762_e(NBT_KEYS[guiIdx]);
            // The new value is based on the stored NBT entry, not on attrs, which may have come
            // from JRMCore.
            pres.func_74768_a(NBT_KEYS[guiIdx], invested + allowed);
            // The cast cannot lose digits here because totalCost is at most tp, which is an int.
            pres.func_74768_a(NBT_TP, tp - (int) totalCost);
        }});

        return null;
    }

    private static NBTTagCompound getPres(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        // The compound is created on first use, and missing keys then read as 0.
        if (!data.func_74764_b(NBT_PRES)) {
            data.func_74782_a(NBT_PRES, new NBTTagCompound());
        }
        return data.func_74775_l(NBT_PRES);
    }

    private static int[] getPlayerAttrs(EntityPlayer player) {
        if (mPlyrAttrbts != null) {
            try {
                int[] attrs = (int[]) mPlyrAttrbts.invoke(null, player);
                // A reflected result with fewer than six entries is treated like a failure and
                // falls through to NBT.
                if (attrs != null && attrs.length >= 6) return attrs;
            } catch (Exception ignored) {}
        }
        NBTTagCompound pres = getPres(player);
        int[] attrs = new int[6];
        for (int i = 0; i < 6; i++) {
            attrs[i] = pres.func_74762_e(NBT_KEYS[i]);
        }
        return attrs;
    }

    private static void resolveJRMC() {
        if (resolved) return;
        // The flag is set before the lookups, so a missing class is looked for only once.
        resolved = true;
        try {
            Class<?> cls = Class.forName("JinRyuu.JRMCore.JRMCoreH");
            mPlyrAttrbts = cls.getMethod("PlyrAttrbts", EntityPlayer.class);
        } catch (Throwable ignored) { mPlyrAttrbts = null; }
        try {
            Class<?> cls = Class.forName("JinRyuu.JRMCore.JRMCoreH");
            mIsFusedPlayer = cls.getMethod("isFused", EntityPlayer.class);
        } catch (Throwable ignored) { mIsFusedPlayer = null; }
    }
}
