package com.mivatia.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivatia.client.GuiClientConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;

public class ChatBubbleTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    final List<String> escritos = new ArrayList<String>();
    Main.Game jogo;

    @Test
    public void balaoDoChatAcimaDoJogador() throws Exception {
        jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.mc.field_71466_p = new FontRenderer() {
            @Override
            public int func_78276_b(String text, int x, int y, int color) {
                escritos.add(text);
                return 0;
            }
        };
        jogo.mc.field_71474_y.field_74320_O = 1; // terceira pessoa: o proprio jogador aparece
        jogo.runLine("ola mundo");
        assertTrue(balao());

        // "Baloes de chat" OFF nas opcoes do cliente: grava no crow_client.cfg e some
        GuiClientConfig opcoes = new GuiClientConfig(null);
        jogo.mc.func_147108_a(opcoes);
        clicarNoBotaoDosBaloes(opcoes);
        String cfg = new String(Files.readAllBytes(new File(dir.getRoot(), "config/crow_client.cfg").toPath()), "UTF-8");
        assertTrue(cfg, cfg.contains("chatBubbles=false"));
        assertFalse(balao());
        clicarNoBotaoDosBaloes(opcoes);
        assertTrue(balao());

        // dura 100 ticks + 1 por letra (109): 22 ja se foram
        jogo.ticks(80);
        assertTrue(balao());
        jogo.ticks(10);
        assertFalse(balao());
    }

    private void clicarNoBotaoDosBaloes(GuiClientConfig opcoes) {
        opcoes.func_73863_a(0, 0, 0F);
        Mouse.setPosition(580, 378);
        Mouse.pressButton(0, true);
        Mouse.pressButton(0, false);
        jogo.tick();
    }

    /** Se o quadro do proximo tick escreve o balao. */
    private boolean balao() {
        escritos.clear();
        jogo.tick();
        return escritos.contains("ola mundo");
    }
}
