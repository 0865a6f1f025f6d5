package com.mivatia.gamepass;

import java.util.HashSet;
import java.util.Set;

/** Progresso de UM jogador em UMA season: espelha o NBT que o GamepassData le e grava. */
public final class GamepassProgress {

    public int xp;
    public boolean premium;
    public int dailyXp;
    public long dailyDay;

    public final Set<Integer> claimedFree = new HashSet<Integer>();
    public final Set<Integer> claimedPremium = new HashSet<Integer>();

    public GamepassProgress() {}
}
