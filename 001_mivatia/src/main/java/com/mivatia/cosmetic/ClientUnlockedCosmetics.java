package com.mivatia.cosmetic;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Cosmeticos desbloqueados no cliente — recebidos via PacketSyncUnlocked. */
@SideOnly(Side.CLIENT)
public class ClientUnlockedCosmetics {

    private static Set<Integer> accessibleIds = new HashSet<>();
    private static int bgId = 0;

    /** Chamado pelo handler do pacote ao chegar do servidor. */
    public static void set(Set<Integer> ids, int bg) {
        // Keeps its own copy of the incoming set, so clear() empties only this copy and later
        // changes to the packet's set do not leak in.
        accessibleIds = new HashSet<>(ids);
        bgId = bg;
    }

    public static boolean hasAccess(int cosmeticId) { return accessibleIds.contains(cosmeticId); }
    /**
     * This is a view of the live set. clear() empties what it shows, but after set() an old view
     * still shows the previous ids.
     */
    public static Set<Integer> getAll()              { return Collections.unmodifiableSet(accessibleIds); }
    public static int getBgId()                      { return bgId; }

    /** Chamado ao desconectar do servidor. */
    public static void clear() { accessibleIds.clear(); bgId = 0; }
}
