package com.mivatia.montaria;

import com.mivatia.internal.CrowPermissionResolver;
import com.mivatia.mecha.MechaConfig;
import com.mivatia.nuvem.NuvemConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Catálogo das montarias e os dados persistidos no jogador (sobrevivem à morte).
 * id "" = S/SHIFT (chama a última ou guarda).
 */
public final class Montarias {

    /** ID do Nuvem Voadora. */
    public static final String NUVEM = "nuvem";
    /** ID do Mechaguerreiro RR-01 Couraça. */
    public static final String RR01 = "rr01";
    /** ID do RR-02. */
    public static final String RR02 = "rr02";
    /** ID do RR-03. */
    public static final String RR03 = "rr03";

    /** Todas as montarias, na ordem do catálogo. */
    public static final String[] IDS = { NUVEM, RR01, RR02, RR03 };

    private Montarias() {}

    /** Indica se a ID existe no catálogo. */
    public static boolean existe(String id) {
        for (String s : IDS) if (s.equals(id)) return true;
        return false;
    }

    /** Nome exibido da montaria. */
    public static String nome(String id) {
        if (NUVEM.equals(id)) return "Nuvem Voadora";
        if (RR01.equals(id)) return "RR-01 Couraça";
        if (RR02.equals(id)) return "RR-02";
        if (RR03.equals(id)) return "RR-03";
        return id;
    }

    private static final String TAG = "crowMontarias";

    /** dados[subTag] sobrevivendo à morte (PlayerPersisted do forge). */
    public static NBTTagCompound dados(EntityPlayer p) {
        // Forge copies the PERSISTED_NBT_TAG compound to the new player on respawn, so data stored
        // here survives death. Missing compounds are created, so callers always get one to write
        // into.
        NBTTagCompound e = p.getEntityData();
        if (!e.func_74764_b(EntityPlayer.PERSISTED_NBT_TAG))
            e.func_74782_a(EntityPlayer.PERSISTED_NBT_TAG, new NBTTagCompound());
        NBTTagCompound per = e.func_74775_l(EntityPlayer.PERSISTED_NBT_TAG);
        if (!per.func_74764_b(TAG))
            per.func_74782_a(TAG, new NBTTagCompound());
        return per.func_74775_l(TAG);
    }

    /** Indica se o jogador tem a montaria na LISTA. */
    public static boolean naLista(EntityPlayer p, String id) {
        return dados(p).func_74767_n("lib_" + id);
    }

    /** Adiciona/remove a montaria da LISTA. */
    public static void setLista(EntityPlayer p, String id, boolean v) {
        // false removes the key, and an absent key reads back as false.
        if (v) dados(p).func_74757_a("lib_" + id, true);
        else dados(p).func_82580_o("lib_" + id);
    }

    /** Indica se o jogador tem a montaria LIBERADA: primeiro a lista,
     *  depois a permissão da config. */
    public static boolean liberada(EntityPlayerMP p, String id) {
        if (naLista(p, id)) return true;
        // Nuvem: sem permissão configurada, fica liberada para todos.
        if (NUVEM.equals(id)) {
            String perm = NuvemConfig.get().permissao;
            // A blank permission opens the Nuvem to everyone, while a blank mecha permission
            // (below) locks that mecha.
            return perm == null || perm.trim().isEmpty()
                    || CrowPermissionResolver.hasPermission(p, perm.trim());
        }
        // Mechas: exigem permissão configurada.
        if (ehMecha(id)) {
            // Any mecha id other than RR01 and RR02 uses the RR03 permission.
            String perm = RR01.equals(id) ? MechaConfig.get().permissaoRR01
                    : (RR02.equals(id) ? MechaConfig.get().permissaoRR02
                    : MechaConfig.get().permissaoRR03);
            return perm != null && !perm.trim().isEmpty()
                    && CrowPermissionResolver.hasPermission(p, perm.trim());
        }
        return false;
    }

    /** É um mecha de guerra. */
    public static boolean ehMecha(String id) {
        return RR01.equals(id) || RR02.equals(id) || RR03.equals(id);
    }

    /** Timestamp (ms) até quando a montaria está em reparo (0 = pronta). */
    public static long reparoFim(EntityPlayer p, String id) {
        // An absent key reads 0, meaning ready. This is wall-clock time, so the repair keeps
        // running while the player is offline.
        return dados(p).func_74763_f("rep_" + id);
    }

    /** Grava o fim do reparo em ms; {@code fim <= 0} limpa. */
    public static void setReparo(EntityPlayer p, String id, long fim) {
        if (fim <= 0) dados(p).func_82580_o("rep_" + id);
        else dados(p).func_74772_a("rep_" + id, fim);
    }

    /** Segundos restantes de reparo (0 = já pode chamar/usar). */
    public static int segundosReparo(EntityPlayer p, String id) {
        long fim = reparoFim(p, id);
        long resta = fim - System.currentTimeMillis();
        // Rounds up: 1001 ms left gives 2 s and 1 ms gives 1, so 0 shows only when the repair is
        // over.
        return resta > 0 ? (int) ((resta + 999) / 1000) : 0;
    }

    /** Última montaria usada (padrão do S/SHIFT); padrão = nuvem. */
    public static String ultima(EntityPlayer p) {
        String s = dados(p).func_74779_i("ultima");
        // A missing or unknown value falls back to the Nuvem.
        return existe(s) ? s : NUVEM;
    }

    /** Grava a última montaria usada. */
    public static void setUltima(EntityPlayer p, String id) {
        // Not validated here; ultima filters on read.
        dados(p).func_74778_a("ultima", id);
    }
}
