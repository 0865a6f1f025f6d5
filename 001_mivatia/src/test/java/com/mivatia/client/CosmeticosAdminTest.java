package com.mivatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivatia.cosmetic.ClientUnlockedCosmetics;
import com.mivatia.cosmetic.CosmeticConfigEntry;
import com.mivatia.main.Tela;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CosmeticosAdminTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void editorSalvaCosmeticosJsonEResincroniza() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/cosmeticosadmin");
        GuiCosmeticosAdmin admin = (GuiCosmeticosAdmin) jogo.mc.field_71462_r;
        admin.func_73863_a(0, 0, 0);
        admin.func_73864_a(40, 215, 0);   // "+ Novo" na aba Roupa
        admin.func_73863_a(0, 0, 0);
        admin.func_73864_a(300, 208, 0);  // "+ Add" texturas
        GuiRoupaPicker picker = (GuiRoupaPicker) jogo.mc.field_71462_r;
        picker.func_73863_a(0, 0, 0);
        picker.func_73864_a(270, 32, 0);  // "Cancelar"
        assertSame(admin, jogo.mc.field_71462_r);
        admin.func_73863_a(0, 0, 0);
        admin.func_73864_a(360, 15, 0);   // "Salvar no servidor"

        String json = new String(Files.readAllBytes(
                new File(dir.getRoot(), "config/crow/cosmeticos.json").toPath()), "UTF-8");
        assertTrue(json.contains("\"nome\": \"Novo 3000\""));
        assertTrue(json.contains("\"nome\": \"Exemplo de Cabeca\""));
        assertTrue(ClientUnlockedCosmetics.hasAccess(3000));
        assertEquals("§a[Cosmeticos] Salvo em config/crow/cosmeticos.json e sincronizado com 1 jogador(es).",
                jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));
    }

    @Test
    public void telaGrandeMostraAsLinhasDeTextura() throws Exception {
        File json = new File(dir.getRoot(), "config/crow/cosmeticos.json");
        json.getParentFile().mkdirs();
        Files.write(json.toPath(), ("{\"cosmeticos\": [{\"id\": 20, \"nome\": \"Capa\", \"slot\": \"ROUPA\","
                + " \"texturas\": [\"capa_a\", \"capa_b\"]}]}").getBytes("UTF-8"));
        Main.Game jogo = Main.start(dir.getRoot(), "--width", "1920", "--height", "1080",
                "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/cosmeticosadmin");
        Tela.clicar(jogo, 60, 52);   // "Capa" na lista (tela de 480x270)
        Tela.clicar(jogo, 353, 226); // "x" da primeira textura, abaixo de y 240
        CosmeticConfigEntry capa = (CosmeticConfigEntry) Tela.campo(jogo.mc.field_71462_r, "selecionada");
        assertEquals(Arrays.asList("capa_b"), capa.texturas);
    }
}
