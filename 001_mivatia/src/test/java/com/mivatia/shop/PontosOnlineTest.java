/*
 * Checks the online-time points reward: with the default pontos.json, one point is added to
 * PlayerPersisted.pontos at each 7200-tick interval, together with a chat message.
 */
package com.mivatia.shop;

import static org.junit.Assert.assertEquals;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PontosOnlineTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void pagaPontosACadaIntervalo() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        // pontos.json padrao: 1 ponto a cada 360 s (7200 ticks) em PlayerPersisted.pontos
        jogo.ticks(7199);
        // At 7199 ticks, one short of the interval, nothing has been paid.
        assertEquals(0, jogo.player.getEntityData().func_74775_l("PlayerPersisted").func_74762_e("pontos"));
        jogo.tick();
        // The 7200th tick pays the first point.
        assertEquals(1, jogo.player.getEntityData().func_74775_l("PlayerPersisted").func_74762_e("pontos"));
        assertEquals("§6[REDEXEMPLO]§r §2Você ganhou §11§r §2ponto(s) da /lojaon§r", jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));
        jogo.ticks(7200);
        // Another full interval pays a second point, so the count resets after each payment.
        assertEquals(2, jogo.player.getEntityData().func_74775_l("PlayerPersisted").func_74762_e("pontos"));
    }
}
