/*
 * Runs /crowjutsu k1 to k3, each against a fresh Haze at z 30, and checks the sphere type, its
 * speed, the damage and the sphere's removal. Next comes the time entity: it orbits and follows
 * the player, then vanishes. Finally k4 and "tempo" must add no entity at all.
 */
package com.mivatia.jutsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JutsuTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void crowjutsuLancaEsferasEParaOTempo() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        // The order matches k1, k2 and k3, indexed as k - 1.
        Class<?>[] tipos = {magn1Entity.class, magn2Entity.class, magn3Entity.class};
        for (int k = 1; k <= 3; k++) {
            EntityLivingBase alvo = (EntityLivingBase) EntityList.func_75620_a("Haze", jogo.world);
            alvo.func_70107_b(0, 64, 30);
            jogo.world.func_72838_d(alvo);
            jogo.runLine("/crowjutsu k" + k + " Player 10");
            // The player and the Haze come first in the entity list, so the new sphere is at index
            // 2.
            Entity esfera = (Entity) jogo.world.field_72996_f.get(2);
            assertEquals(tipos[k - 1], esfera.getClass());
            assertEquals("anda ~1 bloco por tick", 19.0, esfera.field_70161_v, 1.0);
            jogo.ticks(20);
            // Twenty ticks are enough for the sphere to reach the target; the Haze must be at 6
            // health and the sphere removed.
            assertEquals(6.0F, alvo.func_110143_aJ(), 0.01F);
            assertFalse(jogo.world.field_72996_f.contains(esfera));
            alvo.func_70106_y();
            // The Haze is killed and one tick runs so it leaves the list, which keeps the next
            // sphere at index 2.
            jogo.tick();
        }

        jogo.runLine("/crowjutsu time Player 5 3");
        // With every Haze gone, the clock is the second entry.
        EntityTime relogio = (EntityTime) jogo.world.field_72996_f.get(1);
        // The clock is 1.2 from the player in x and z, and the player stands at x 0, z 0 here.
        assertEquals(1.2, Math.hypot(relogio.field_70165_t, relogio.field_70161_v), 0.01);
        jogo.player.func_70634_a(40, 64, 40);
        jogo.tick();
        assertEquals("segue o jogador", 1.2, Math.hypot(relogio.field_70165_t - 40, relogio.field_70161_v - 40), 0.01);
        jogo.ticks(60);
        assertTrue(relogio.func_70089_S());
        jogo.ticks(20);
        // The clock is still alive 61 ticks after the command and gone by 81, leaving only the
        // player.
        assertEquals("some depois de 5 s", 1, jogo.world.field_72996_f.size());

        jogo.runLine("/crowjutsu k4 Player 10");
        jogo.runLine("/crowjutsu tempo Player 5 3");
        // Neither command adds an entity.
        assertEquals(1, jogo.world.field_72996_f.size());
    }
}
