/*
 * Spends JRMCore points through GuiStatus. A command grants 50 points, V alone must open nothing,
 * and DbcCriacao.abrirV then opens the screen directly. One click on the STR "+" changes the NBT
 * under PlayerPersisted right away, while the screen's private fields are read back through
 * Tela.campo after ticks or a command.
 */
package com.mivatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mivatia.main.Tela;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class GuiStatusTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void maisGastaPontosNoServidor() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs",
                "JinRyuu.JRMCore.JRMCoreSync");
        // jrmcTpint is the value the screen shows as availablePoints.
        jogo.runLine("/crowcurrency set Player jrmcTpint 50");
        Keyboard.pressKey(Keyboard.KEY_V, true);
        jogo.tick();
        Keyboard.pressKey(Keyboard.KEY_V, false);
        jogo.tick();
        assertNull("V sem ativação não abre nada", jogo.mc.field_71462_r);

        DbcCriacao.abrirV(jogo.mc); // o que o V faz depois da ativação
        GuiStatus tela = (GuiStatus) jogo.mc.field_71462_r;
        assertEquals(50, Tela.campo(tela, "availablePoints"));
        assertEquals(100000, GuiStatus.statLimit); // limite do op, vindo do servidor

        Tela.clicar(jogo, 120, 65); // "+" do STR, x1
        NBTTagCompound pres = jogo.player.getEntityData().func_74775_l("PlayerPersisted");
        // One click moves exactly one point: jrmcStrI goes from 0 to 1 and jrmcTpint from 50 to
        // 49.
        assertEquals(1, pres.func_74762_e("jrmcStrI"));
        assertEquals(49, pres.func_74762_e("jrmcTpint"));
        jogo.ticks(10); // a tela relê o estado do JRMCore
        assertEquals(49, Tela.campo(tela, "availablePoints"));
        // The first statValues entry is the STR value shown on screen.
        assertEquals(1, ((int[]) Tela.campo(tela, "statValues"))[0]);

        // sem pontos, o "+" não muda nada
        jogo.runLine("/crowcurrency set Player jrmcTpint 0");
        assertEquals(0, Tela.campo(tela, "availablePoints"));
        // With zero points, the same click must leave jrmcStrI at 1, jrmcTpint at 0 and the first
        // statValues entry at 1.
        Tela.clicar(jogo, 120, 65);
        assertEquals(1, pres.func_74762_e("jrmcStrI"));
        assertEquals(0, pres.func_74762_e("jrmcTpint"));
        assertEquals(1, ((int[]) Tela.campo(tela, "statValues"))[0]);
    }
}
