package com.mivatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketStatUpgrade;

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
    public void maisGastaPontosNoServidor() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        Keyboard.pressKey(Keyboard.KEY_V, true);
        jogo.tick();
        Keyboard.pressKey(Keyboard.KEY_V, false);
        jogo.tick();
        assertNull("V sem ativação não abre nada", jogo.mc.field_71462_r);

        DbcCriacao.abrirV(jogo.mc); // o que o V faz depois da ativação
        assertTrue(jogo.mc.field_71462_r instanceof GuiStatus);
        assertEquals(100000, GuiStatus.statLimit); // limite do op, vindo do servidor

        NBTTagCompound pres = jogo.player.getEntityData().func_74775_l("PlayerPersisted");
        pres.func_74768_a("jrmcTpint", 10);
        jogo.player.getEntityData().func_74782_a("PlayerPersisted", pres);
        mainRegistry.network.sendToServer(new PacketStatUpgrade(0, 0));
        pres = jogo.player.getEntityData().func_74775_l("PlayerPersisted");
        assertEquals(1, pres.func_74762_e("jrmcStrI"));
        assertEquals(9, pres.func_74762_e("jrmcTpint"));

        // x10 custa 11 TP (9 de 1 e 2 do décimo); com 9, nada muda
        mainRegistry.network.sendToServer(new PacketStatUpgrade(0, 1));
        assertEquals(1, pres.func_74762_e("jrmcStrI"));
        assertEquals(9, pres.func_74762_e("jrmcTpint"));
    }
}
