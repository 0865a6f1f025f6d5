/*
 * Holds a client-side copy of the current season and the player's progress in static fields, which
 * the UI reads. apply fills them from a PacketGamepassSync and clear resets them to their
 * defaults. The helper methods derive the level, the XP inside the current level, whether claims
 * have closed and the time left. They compute these from the last synced values and the system
 * clock, so the results change as time passes even without a new sync.
 */
package com.mivatia.gamepass;

import com.mivatia.network.PacketGamepassSync;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Estado do Gamepass espelhado no cliente (alimentado pelo PacketGamepassSync). A UI le daqui. */
public final class ClientGamepass {

    private ClientGamepass() {}

    // ===== Dados da season =====
    public static boolean hasSeason = false;
    public static String seasonLabel = "";
    public static String title = "";
    public static long endEpoch = 0L;
    public static int maxLevel = 0;
    /**
     * The default of 1000 is also restored by clear; level() and xpIntoLevel() return 0 whenever
     * this is zero or negative.
     */
    public static int xpPerLevel = 1000;
    public static int dailyCap = 0;          // <= 0 esconde a barra diaria
    public static int graceDays = 0;         // dias de tolerancia pra resgatar apos o fim da season
    public static int xp = 0;
    public static int dailyXp = 0;
    public static boolean premium = false;
    public static String buyUrl = "";     // vazio = usa default do mod

    public static final Set<Integer> claimedFree = new HashSet<Integer>();
    public static final Set<Integer> claimedPremium = new HashSet<Integer>();

    public static class Entry {
        public int level;
        public String freeName = "", freeIcon = "";
        public String premiumName = "", premiumIcon = "";
    }
    public static final List<Entry> rewards = new ArrayList<Entry>();

    // dicas/estatisticas laterais ([titulo, valor]), vindas do servidor
    public static final List<String[]> tips = new ArrayList<String[]>();

    /**
     * The collections are emptied before the hasSeason check, but the scalar fields are
     * overwritten only when a season is present, so with no season they keep the previous sync's
     * values and readers should test hasSeason first.
     */
    public static void apply(PacketGamepassSync m) {
        hasSeason = m.hasSeason;
        rewards.clear();
        claimedFree.clear();
        claimedPremium.clear();
        tips.clear();
        if (!hasSeason) return;

        tips.addAll(m.tips);
        seasonLabel = m.seasonLabel;
        title = m.title;
        endEpoch = m.endEpoch;
        maxLevel = m.maxLevel;
        xpPerLevel = m.xpPerLevel;
        dailyCap = m.dailyCap;
        graceDays = m.graceDays;
        xp = m.xp;
        dailyXp = m.dailyXp;
        premium = m.premium;
        buyUrl = (m.buyUrl != null) ? m.buyUrl : "";
        for (int v : m.claimedFree) claimedFree.add(v);
        for (int v : m.claimedPremium) claimedPremium.add(v);
        for (String[] r : m.rewards) {
            Entry e = new Entry();
            // Each reward row is read by position and needs at least five elements: level, free
            // name, free icon, premium name, premium icon; a level that does not parse becomes 0.
            try { e.level = Integer.parseInt(r[0]); } catch (Exception ex) { e.level = 0; }
            e.freeName = r[1]; e.freeIcon = r[2];
            e.premiumName = r[3]; e.premiumIcon = r[4];
            rewards.add(e);
        }
    }

    public static void clear() {
        hasSeason = false;
        seasonLabel = ""; title = ""; buyUrl = ""; endEpoch = 0L;
        maxLevel = 0; xpPerLevel = 1000; dailyCap = 0; graceDays = 0;
        xp = 0; dailyXp = 0; premium = false;
        claimedFree.clear(); claimedPremium.clear(); rewards.clear(); tips.clear();
    }

    public static boolean claimsClosed() {
        // An endEpoch of 0 or less means the season has no end date, so claims never close.
        if (endEpoch <= 0L) return false;
        // A negative graceDays counts as zero; for example, 7 days adds 604,800,000 ms to
        // endEpoch.
        long graceMs = Math.max(0, graceDays) * 86400000L;
        return System.currentTimeMillis() > endEpoch + graceMs;
    }

    public static int level() {
        // Integer division floors and then caps at maxLevel: 2500 XP at 1000 per level gives level
        // 2, and xpIntoLevel returns the 500 left over.
        return xpPerLevel > 0 ? Math.min(maxLevel, xp / xpPerLevel) : 0;
    }

    public static int xpIntoLevel() {
        return xpPerLevel > 0 ? (xp % xpPerLevel) : 0;
    }

    public static Entry rewardAt(int lvl) {
        // Linear scan that returns the first entry with a matching level, or null when none
        // matches.
        for (Entry e : rewards) if (e.level == lvl) return e;
        return null;
    }

    public static String timeLeft() {
        if (endEpoch <= 0L) return "—"; // sem data de fim
        long ms = endEpoch - System.currentTimeMillis();
        if (ms <= 0) return "Encerrada";
        // Splits the remaining milliseconds into whole days, hours and minutes and drops the
        // seconds: 90,061,000 ms becomes "1d 1h 1m".
        long d = ms / 86400000L; ms %= 86400000L;
        long h = ms / 3600000L; ms %= 3600000L;
        long m = ms / 60000L;
        return d + "d " + h + "h " + m + "m";
    }
}
