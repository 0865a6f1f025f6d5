/*
 * Saves each player's gamepass progress inside the player's PlayerPersisted entity data, under a
 * CrowGamepass compound that holds one child compound per season id. read and write convert
 * between that child compound and a GamepassProgress. Every action reads a fresh copy, changes it
 * and writes the whole season compound back. claim checks the claim window, the level reached,
 * premium status and duplicates before it records the level. runCommand is the separate step that
 * executes the returned reward's command through the console.
 */
package com.mivatia.gamepass;

import com.mivatia.command.ServerCommandRunner;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

/** Persistencia do progresso do Gamepass por jogador, dentro do PlayerPersisted do Forge
 *  (vai pro NBT do jogador no world save). Chaveado por season.id. */
public final class GamepassData {
    private GamepassData() {}

    private static final String ROOT = "CrowGamepass";
    private static final String PERSIST = "PlayerPersisted";

    /**
     * Returns the PlayerPersisted compound from the player's entity data, first storing an empty
     * one when it is absent, so later changes land in the stored compound.
     */
    private static NBTTagCompound persisted(EntityPlayer p) {
        NBTTagCompound data = p.getEntityData();
        if (!data.func_74764_b(PERSIST)) {
            data.func_74782_a(PERSIST, new NBTTagCompound());
        }
        return data.func_74775_l(PERSIST);
    }

    /**
     * Repeats the create-if-missing step one level down, giving the compound that holds one child
     * per season id.
     */
    private static NBTTagCompound rootTag(EntityPlayer p) {
        NBTTagCompound pers = persisted(p);
        if (!pers.func_74764_b(ROOT)) pers.func_74782_a(ROOT, new NBTTagCompound());
        return pers.func_74775_l(ROOT);
    }

    // ---------- leitura ----------
    public static GamepassProgress read(EntityPlayer p, String seasonId) {
        GamepassProgress g = new GamepassProgress();
        // A null season id, or a season with nothing saved yet, yields a new GamepassProgress with
        // default values.
        if (seasonId == null) return g;
        NBTTagCompound root = rootTag(p);
        if (!root.func_74764_b(seasonId)) return g;
        NBTTagCompound s = root.func_74775_l(seasonId);
        // These keys must match those used in write, or saved values are not found on reading.
        g.xp = s.func_74762_e("xp");
        g.premium = s.func_74767_n("premium");
        g.dailyXp = s.func_74762_e("dailyXp");
        g.dailyDay = s.func_74763_f("dailyDay");
        for (int v : s.func_74759_k("claimedFree")) g.claimedFree.add(v);
        for (int v : s.func_74759_k("claimedPremium")) g.claimedPremium.add(v);
        return g;
    }

    // ---------- escrita ----------
    public static void write(EntityPlayer p, String seasonId, GamepassProgress g) {
        if (seasonId == null) return;
        // Builds a new compound and stores it under the season id, replacing the old one whole, so
        // any field not written here is lost.
        NBTTagCompound s = new NBTTagCompound();
        s.func_74768_a("xp", g.xp);
        s.func_74757_a("premium", g.premium);
        s.func_74768_a("dailyXp", g.dailyXp);
        s.func_74772_a("dailyDay", g.dailyDay);
        s.func_74783_a("claimedFree", toArray(g.claimedFree));
        s.func_74783_a("claimedPremium", toArray(g.claimedPremium));
        rootTag(p).func_74782_a(seasonId, s);
    }

    /**
     * Copies the set in its iteration order, unsorted; an empty set gives an empty array.
     */
    private static int[] toArray(Set<Integer> set) {
        int[] out = new int[set.size()];
        int i = 0;
        for (int v : set) out[i++] = v;
        return out;
    }

    // ---------- acoes de alto nivel ----------
    public static GamepassProgress addXp(EntityPlayer p, GamepassSeason season, int amount, boolean countsDaily) {
        GamepassProgress g = read(p, season.id);
        if (amount == 0) return g;
        int grant = amount;

        if (countsDaily) {
            // Days are whole UTC days since the epoch, so the daily total resets at 00:00 UTC, not
            // at local midnight.
            long today = System.currentTimeMillis() / 86400000L;
            if (g.dailyDay != today) { g.dailyDay = today; g.dailyXp = 0; }
            int cap = season.dailyCap();
            if (cap > 0) {
                // Example: a cap of 500 with dailyXp at 450 and an amount of 100 gives remaining
                // 50 and a grant of 50; once dailyXp reaches 500 the grant is 0.
                int remaining = Math.max(0, cap - g.dailyXp);
                grant = Math.min(amount, remaining);
            }
            // The progress is still written here so that the new day's dailyDay and zeroed dailyXp
            // are saved even when nothing is granted.
            if (grant <= 0) { write(p, season.id, g); return g; } // cap diario atingido
            g.dailyXp += grant;
        }
        // Total XP is clamped to 0..maxLevel*perLevel, for example 0..50,000 for 50 levels of
        // 1000.
        g.xp = Math.max(0, Math.min(season.xpCap(), g.xp + grant));
        write(p, season.id, g);
        return g;
    }

    public static void setXp(EntityPlayer p, GamepassSeason season, int xp) {
        GamepassProgress g = read(p, season.id);
        g.xp = Math.max(0, Math.min(season.xpCap(), xp));
        write(p, season.id, g);
    }

    public static void grantPremium(EntityPlayer p, GamepassSeason season, boolean value) {
        GamepassProgress g = read(p, season.id);
        g.premium = value;
        write(p, season.id, g);
    }

    /** Zera o XP/progresso de UMA season. */
    public static void reset(EntityPlayer p, String seasonId) {
        // Removes the whole season compound, so XP, premium, the daily counters and the claimed
        // levels all read back as defaults.
        rootTag(p).func_82580_o(seasonId);
    }

    // ---------- resgate ----------
    /** Valida e devolve a recompensa pra executar, marcando como resgatada. Null se proibido. */
    public static GamepassSeason.Reward claim(EntityPlayer p, GamepassSeason season, int level, boolean premium) {
        // Janela fechada apos o fim + grace: nao reivindica mais.
        if (season.endEpoch > 0L) {
            // The grace period comes from the global config, not from the season; a season with no
            // end date (endEpoch 0) skips this check.
            long graceMs = Math.max(0, GamepassManager.getConfig().claimGracePeriodDays) * 86400000L;
            if (System.currentTimeMillis() > season.endEpoch + graceMs) return null;
        }
        GamepassProgress g = read(p, season.id);
        // levelForXp floors and caps the level: at 1000 per level, 2500 XP allows claims up to
        // level 2.
        if (level > season.levelForXp(g.xp)) return null;          // nivel ainda' nao alcancado
        if (premium && !g.premium) return null;                     // trilha premium sem o pass
        // This is the progress object's own set, so adding to it below changes what write saves.
        Set<Integer> set = premium ? g.claimedPremium : g.claimedFree;
        if (set.contains(level)) return null;                       // ja' resgatada

        GamepassSeason.LevelReward lr = season.rewardAt(level);
        if (lr == null) return null;
        GamepassSeason.Reward reward = premium ? lr.premium : lr.free;
        // A reward with no command is refused and is not marked as claimed.
        if (reward == null || reward.run == null || reward.run.trim().isEmpty()) return null;

        // The level is recorded and saved here; running the command is left to the caller through
        // runCommand.
        set.add(level);
        write(p, season.id, g);
        return reward;
    }

    // ---------- execucao de comando ----------
    public static void runCommand(EntityPlayer p, String raw) {
        if (raw == null || raw.trim().isEmpty()) return;
        // Each {player} placeholder is replaced with a value taken from the player, and the result
        // is then trimmed.
        String cmd = raw.replace("{player}", p.func_70005_c_()).trim();
        // Executado pela console, NAO pelo player.
        boolean ok = ServerCommandRunner.runAsConsole(cmd);
        // A false result is only logged to standard output; the claim already recorded stays in
        // place.
        if (!ok) System.out.println("[CrowGamepass] comando nao executou (nao encontrado?): " + cmd);
    }
}
