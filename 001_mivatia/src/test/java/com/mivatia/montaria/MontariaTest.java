/*
 * Drives the mounts. /montaria grants, lists with repair time, repairs and removes mounts under
 * PlayerPersisted/crowMontarias, and refuses unknown ids and missing arguments. With the K key, a
 * tap calls the cloud and a hold opens GuiRodaMontarias. Releasing the click over RR-01 there
 * swaps in the mecha, which W, space and right click then move, fly with a fuel-burning jet and
 * make fire. The font renderer is replaced to capture the HUD text for one tick.
 */
package com.mivatia.montaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.mivatia.mecha.EntityMecha;
import com.mivatia.mecha.EntityTiroMecha;
import com.mivatia.nuvem.EntityNuvem;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.main.Main;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MontariaTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void comandoLiberaListaReparaERemove() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        List<String> chat = jogo.player.chatLog;
        jogo.runLine("/montaria liberar Player rr02");
        assertEquals("§aLiberada para Player: rr02", chat.get(chat.size() - 1));
        NBTTagCompound dados = jogo.player.getEntityData().func_74775_l("PlayerPersisted").func_74775_l("crowMontarias");
        // Granting stores a boolean named lib_<id>.
        assertTrue(dados.func_74767_n("lib_rr02"));

        // The repair ends 90000 ms from now, which the list shows as 1:30.
        Montarias.setReparo(jogo.player, "rr02", System.currentTimeMillis() + 90000L);
        jogo.runLine("/montaria lista");
        // The header sits five lines from the end and RR-02 two from the end, so four mount lines
        // follow the header.
        assertEquals("§eMontarias de Player:", chat.get(chat.size() - 5));
        assertEquals("§7- RR-02: §aliberada §6(reparo 1:30)", chat.get(chat.size() - 2));
        jogo.runLine("/montaria reparar Player");
        assertEquals("§aMontarias de Player reparadas.", chat.get(chat.size() - 1));
        // Repairing brings the remaining seconds for rr02 to 0.
        assertEquals(0, Montarias.segundosReparo(jogo.player, "rr02"));

        jogo.runLine("/montaria remover Player todas");
        // "todas" removes the lib_rr02 flag along with the others.
        assertFalse(dados.func_74764_b("lib_rr02"));

        // An id outside nuvem, rr01, rr02 and rr03 is refused by name, and a missing mount
        // argument prints the usage line.
        jogo.runLine("/montaria liberar Player rr09");
        assertEquals("§cMontaria desconhecida: rr09", chat.get(chat.size() - 1));
        jogo.runLine("/montaria liberar Player");
        assertEquals("§c/montaria liberar|remover <jogador> <nuvem|rr01|rr02|rr03|todas> | /montaria reparar <jogador> | /montaria lista [jogador]",
                chat.get(chat.size() - 1));
    }

    @Test
    public void teclaKChamaANuvemEARodaOMecha() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        // toque: chama a ultima montaria (a nuvem, de inicio)
        Keyboard.pressKey(Keyboard.KEY_K, true);
        jogo.tick();
        Keyboard.pressKey(Keyboard.KEY_K, false);
        jogo.ticks(20);
        // The player is first in the list, so the called cloud is the second entry.
        EntityNuvem nuvem = (EntityNuvem) jogo.world.field_72996_f.get(1);
        // montado (e sem pacotes do piloto), W leva a nuvem para onde o jogador olha (+z) e o espaco a faz subir
        Keyboard.pressKey(17, true); // W
        jogo.ticks(20);
        Keyboard.pressKey(17, false);
        // The cloud moved more than 5 blocks along z while x stayed within 0.01.
        assertTrue("andou " + nuvem.field_70161_v, nuvem.field_70161_v > 5 && Math.abs(nuvem.field_70165_t) < 0.01);
        Keyboard.pressKey(57, true); // espaco
        jogo.ticks(10);
        Keyboard.pressKey(57, false);
        // The mecha later settles at y 64, so a y above 65 shows the cloud climbed.
        assertTrue("subiu " + nuvem.field_70163_u, nuvem.field_70163_u > 65);

        // segurar: abre a roda; soltar o clique sobre o RR-01 chama o mecha, e a nuvem e guardada
        Keyboard.pressKey(Keyboard.KEY_K, true);
        jogo.ticks(5);
        // After five ticks holding K, the open screen must be the wheel.
        GuiRodaMontarias roda = (GuiRodaMontarias) jogo.mc.field_71462_r;
        roda.func_73863_a(276, 120, 0F);
        // 552 is 276 * 2, and 238 is 480 - (120 + 1) * 2, the flip used by Tela.clicar for scale 2
        // in a 480-high window.
        Mouse.setPosition(552, 238);
        Mouse.pressButton(0, true);
        jogo.tick();
        Mouse.pressButton(0, false);
        Keyboard.pressKey(Keyboard.KEY_K, false);
        // Releasing the click closes the wheel.
        assertEquals(null, jogo.mc.field_71462_r);
        jogo.ticks(3);
        // Only the player and the mecha remain, so the cloud was removed.
        assertEquals(2, jogo.world.field_72996_f.size());
        EntityMecha mecha = (EntityMecha) jogo.world.field_72996_f.get(1);
        assertEquals("rr01", mecha.idMontaria());
        assertTrue("o dono embarca", jogo.mc.field_71439_g.field_70154_o == mecha);
        assertEquals("camera em terceira pessoa", 1, jogo.mc.field_71474_y.field_74320_O);
        // o mecha cai ate o chao e fica nele; W o leva para a frente, e o espaco liga o jato, que gasta combustivel
        jogo.ticks(40);
        // Forty ticks bring the mecha to rest at ground y 64 exactly.
        assertEquals(64.0, mecha.field_70163_u, 0.001);
        double z = mecha.field_70161_v;
        Keyboard.pressKey(17, true); // W
        jogo.ticks(10);
        Keyboard.pressKey(17, false);
        assertTrue("andou " + (mecha.field_70161_v - z), mecha.field_70161_v > z + 1);
        // Fuel is sampled before the jet, so a lower value five ticks later proves it burned fuel.
        float cheio = mecha.getCombustivel();
        Keyboard.pressKey(57, true); // espaco
        jogo.ticks(5);
        assertTrue(mecha.jatoLigado());
        assertTrue(mecha.getCombustivel() < cheio);
        Keyboard.pressKey(57, false);
        final List<String> hud = new ArrayList<String>();
        // The replacement records every drawn string, and one tick's HUD must be exactly the mount
        // name and the jet label.
        jogo.mc.field_71466_p = new FontRenderer() {
            @Override
            public int func_78261_a(String text, int x, int y, int color) {
                hud.add(text);
                return 0;
            }
        };
        jogo.tick();
        assertEquals("[RR-01, jato]", hud.toString());

        // clique direito no mecha: o canhao atira
        Mouse.pressButton(1, true);
        jogo.tick();
        Mouse.pressButton(1, false);
        jogo.tick();
        // One right click, held for a tick and then released, must add an EntityTiroMecha as the
        // third entry.
        assertTrue(jogo.world.field_72996_f.get(2) instanceof EntityTiroMecha);
    }
}
