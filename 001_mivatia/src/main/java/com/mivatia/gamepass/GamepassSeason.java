package com.mivatia.gamepass;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Modelo de uma season, mapeado pelo nome EXATO dos campos do JSON (reflexao do Gson). */
public class GamepassSeason {

    // ===== campos do JSON =====
    public String id = "";
    public String seasonLabel = "";
    public String title = "";

    public String startDate = "";
    public String endDate = "";        // "" = sem data de fim

    public int maxLevel = 50;

    public Xp xp = new Xp();
    public Premium premium = new Premium();
    public List<LevelReward> rewards;

    // ===== derivados (nao mapeados) =====
    public transient long startEpoch = 0L;
    public transient long endEpoch = 0L;

    // ===== sub-classes (nomes de campo = chaves do JSON) =====
    public static class Xp {
        public int perLevel = 1000;
        public int dailyCap = -1;            // <= 0 = sem cap (barra diaria some na UI)
        public Map<String, Integer> sources; // fonte -> xp (OPCIONAL; nao auto-concedido)
        public List<Tip> tips;               // dicas/estatisticas exibidas na lateral (apenas visual)
    }

    public static class Tip {
        public String title = "";
        public String value = "";
    }

    public static class Premium {
        public boolean enabled = true;
        public String grantCommand = "";
        public String buyUrl = "";           // OPCIONAL: link da loja p/ comprar o premium desta season
    }

    public static class Reward {
        public String name = "";
        public String icon = "";            // ItemStack ("item:minecraft:gold_nugget") ou textura. "" = sem icon custom
        public String run = "";
    }

    public static class LevelReward {
        public int level;
        public Reward free;
        public Reward premium;
    }

    // ===== parse de data UTC -> epoch ms =====
    public void computeEpochs() {
        startEpoch = parse(startDate);
        endEpoch = parse(endDate);
    }

    private static long parse(String s) {
        if (s == null || s.trim().isEmpty()) return 0L;
        // Patterns are tried in order, all in UTC, so a date-only value means midnight UTC. Text
        // that matches none yields 0, which callers treat as "no date".
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                return f.parse(s.trim()).getTime();
            } catch (Exception ignored) { }
        }
        return 0L;
    }

    // ===== XP / nivel =====
    public int xpPerLevel() {
        // A missing or non-positive perLevel falls back to 1000, so levelForXp never divides by
        // zero.
        return (xp != null && xp.perLevel > 0) ? xp.perLevel : 1000;
    }

    /** <= 0 = sem cap. So' restringe quando > 0. */
    public int dailyCap() {
        // A missing xp block gives -1, meaning no daily cap.
        return (xp != null) ? xp.dailyCap : -1;
    }

    /**
     * For example, 2500 xp at 1000 per level is level 2. The result is kept between 0 and
     * maxLevel.
     */
    public int levelForXp(int totalXp) {
        int per = xpPerLevel();
        int lvl = totalXp / per;            // floor
        if (lvl > maxLevel) lvl = maxLevel; // satura no maxLevel
        return Math.max(0, lvl);
    }

    public int xpCap() {
        // For example, maxLevel 50 at 1000 per level caps total XP at 50000.
        return maxLevel * xpPerLevel();
    }

    public boolean isEnded() {
        return endEpoch > 0 && System.currentTimeMillis() > endEpoch;
    }

    /**
     * With duplicate level entries, the first one in the list wins.
     */
    public LevelReward rewardAt(int level) {
        if (rewards == null) return null;
        for (LevelReward r : rewards) if (r.level == level) return r;
        return null;
    }
}
