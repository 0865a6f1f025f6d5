/*
 * Smoke test: a game started with the mod and CustomNpcs runs chat commands as the player, giving
 * 50 Zeni and reading the balance back from the last chat line.
 */
package com.mivatia.main;

import static org.junit.Assert.assertEquals;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StartTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void comandoDoJogadorPelaPartida() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/crowcurrency give Player Zeni 50");
        jogo.runLine("/crowcurrency get Player Zeni");
        assertEquals("§b[Currency] Player tem 50 em 'Zeni'.", jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));
    }
}
