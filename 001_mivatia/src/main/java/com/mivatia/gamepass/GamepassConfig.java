package com.mivatia.gamepass;

/** config/crow/gamepass/gamepass.json — qual season roda. (Mapeado pelo nome real dos campos.) */
public class GamepassConfig {
    public String activeSeason = "season_01";
    /** false = so' a activeSeason conta.
     *  true = a season ativa e' definida pela data: a que estiver dentro de startDate..endDate. */
    public boolean autoActivateByDate = false;
    /**
     * Days after a season's end during which rewards can still be claimed.
     */
    public int claimGracePeriodDays = 7;
}
