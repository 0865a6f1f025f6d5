/*
 * Checks that /crowcurrency refuses a non-numeric amount and an unknown player, and that setting a
 * negative amount ends at zero.
 */
package com.mivatia.command;

import static org.junit.Assert.assertEquals;

import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrowCurrencyTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void recusasENuncaNegativo() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        List<String> chat = jogo.player.chatLog;
        // Gives the balance of 10 that the last message later shows as the old value in "10 -> 0".
        jogo.runLine("/crowcurrency give Player Zeni 10");
        jogo.runLine("/crowcurrency give Player Zeni dez");
        assertEquals("§c'dez' is not a valid number", chat.get(chat.size() - 1));
        jogo.runLine("/crowcurrency give Ninguem Zeni 5");
        assertEquals("§cThat player cannot be found", chat.get(chat.size() - 1));
        // Setting -5 stores 0 rather than a negative balance.
        jogo.runLine("/crowcurrency set Player Zeni -5");
        assertEquals("§a[Currency] 'Zeni' de Player: 10 -> 0.", chat.get(chat.size() - 1));
    }
}
