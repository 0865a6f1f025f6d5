package com.mivatia.boss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.util.DamageSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BossTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void cellMaxLutaPorFasesELimpar() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/boss cellmax");
        assertTrue(jogo.player.chatLog.contains("§aCell Max invocado. Fases por vida: 1 ate 66%, 2 ate 33%, 3 no resto."));
        EntityCellMaxBoss chefe = (EntityCellMaxBoss) jogo.world.field_72996_f.get(1);
        assertEquals(12.0, chefe.field_70161_v, 0.01);
        // fase 1: mira o jogador e pisa; a bola roxa (que cai um pouco) acerta quem chega a 6 blocos
        assertTrue(jogo.world.field_72996_f.get(2) instanceof EntityBolaRoxa);
        jogo.player.func_70634_a(0, 64, 6);
        jogo.ticks(20);
        assertEquals(19.0F, jogo.player.func_110143_aJ(), 0.01F);
        assertEquals("a bola some ao acertar", 2, jogo.world.field_72996_f.size());

        for (int fase = 2; fase <= 3; fase++) {
            while (chefe.golpeAtual() == EntityCellMaxBoss.PARADO) jogo.tick();
            chefe.func_70097_a(DamageSource.field_76376_m, chefe.func_110138_aP() * 0.34F);
            jogo.tick();
            assertEquals(fase, chefe.fase());
            assertEquals("a troca de fase interrompe o golpe", EntityCellMaxBoss.PARADO, chefe.golpeAtual());
            jogo.ticks(39);
            assertEquals("e espera 40 ticks", EntityCellMaxBoss.PARADO, chefe.golpeAtual());
        }
        int quantos = jogo.world.field_72996_f.size() - 1;
        jogo.runLine("/boss limpar");
        assertEquals("§a" + quantos + " removido(s).", jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));
        assertEquals(1, jogo.world.field_72996_f.size());
    }
}
