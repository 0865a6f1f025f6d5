package com.mivatia.client;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivatia.radar.GuiPosicaoRadar;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;

public class ClientConfigTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void opcoesGravamCfgEPosicionamRadar() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        File cfg = new File(dir.getRoot(), "config/crow_client.cfg");
        GuiCosmeticos cosmeticos = new GuiCosmeticos();
        jogo.mc.func_147108_a(cosmeticos);
        cosmeticos.func_73863_a(0, 0, 0);
        cosmeticos.func_73864_a(10, 5, 0);  // "Opções"
        GuiClientConfig opcoes = (GuiClientConfig) jogo.mc.field_71462_r;
        opcoes.func_73863_a(0, 0, 0);
        opcoes.func_73864_a(290, 50, 0);    // Balões de chat -> OFF
        assertTrue(new String(Files.readAllBytes(cfg.toPath()), "UTF-8").contains("chatBubbles=false"));

        for (int i = 0; i < 3; i++) Mouse.scroll(-120); // rola ate a linha do radar
        jogo.tick();
        opcoes.func_73863_a(0, 0, 0);
        opcoes.func_73864_a(270, 175, 0);   // Radar do Dragão: AJUSTAR
        assertTrue(jogo.mc.field_71462_r instanceof GuiPosicaoRadar);

        // arrasta o radar do canto superior direito ao inferior esquerdo, depois "Salvar"
        Mouse.setPosition(640, 468);
        Mouse.pressButton(0, true);
        Mouse.setPosition(6, 228);
        Mouse.pressButton(0, false);
        Mouse.setPosition(480, 158);
        Mouse.pressButton(0, true);
        Mouse.pressButton(0, false);
        jogo.tick();
        assertSame(opcoes, jogo.mc.field_71462_r);
        String texto = new String(Files.readAllBytes(cfg.toPath()), "UTF-8");
        assertTrue(texto, texto.contains("radarX=0.0") && texto.contains("radarY=1.0"));
    }
}
