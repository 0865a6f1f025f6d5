/*
 * Tests the dragon-ball radar on a full game whose esferas.json is written empty before each
 * start. The first test adds, lists and removes points by command and checks the chat lines and
 * the rewritten JSON file. The second test gives the radar item and right-clicks to draw spheres.
 * It reads the drawn coordinates from RadarHud's private static array by reflection, walks onto
 * one sphere to pick it up, and forces a new draw.
 */
package com.mivatia.radar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivatia.main.Tela;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.util.ResourceLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;

public class EsferasTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Um esferas.json sem pontos: a config do radar é estática e passaria de um teste ao outro. */
    private Main.Game iniciar() throws Exception {
        // The file sits under the game root at the path the radar config reads.
        File json = new File(dir.getRoot(), "config/crow/esferas.json");
        json.getParentFile().mkdirs();
        Files.write(json.toPath(), "{\"pontos\": []}".getBytes("UTF-8"));
        return Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
    }

    private static String ultima(Main.Game jogo) {
        List<String> chat = jogo.player.chatLog;
        return chat.get(chat.size() - 1);
    }

    @Test
    public void cadastraListaERemovePontosNoArquivo() throws Exception {
        Main.Game jogo = iniciar();
        // Everything after the three numbers becomes the point's name; the first point gets number
        // 1.
        jogo.runLine("/esferas addxyz 10 64 20 Casa do Kame");
        assertEquals("§aPonto 1 adicionado: x=10 y=64 z=20", ultima(jogo));
        // Without a y the point is listed as "superfície" instead of a number.
        jogo.runLine("/esferas addxz 30 40");
        jogo.runLine("/esferas list");
        List<String> chat = jogo.player.chatLog;
        // List prints one line per point, so with two points the second-to-last line is point 1.
        assertEquals("§7 1. x=10 y=64 z=20 (Casa do Kame)", chat.get(chat.size() - 2));
        assertEquals("§7 2. x=30 y=superfície z=40", ultima(jogo));
        jogo.runLine("/esferas remove 5");
        // Numbers outside 1 to the list size are refused, and the reply names the valid range.
        assertEquals("§cNumero fora da lista (1 a 2).", ultima(jogo));
        jogo.runLine("/esferas remove 1");
        assertEquals("§aRemovido: x=10 z=20", ultima(jogo));
        // The file is rewritten on remove, so only point 2 (x 30, z 40) remains in it.
        String json = new String(Files.readAllBytes(new File(dir.getRoot(), "config/crow/esferas.json").toPath()), "UTF-8");
        assertTrue(json, json.contains("\"x\": 30") && json.contains("\"z\": 40"));
        assertFalse(json, json.contains("Casa do Kame"));
    }

    @Test
    public void sorteioChegaAoRadarEAndarNaEsferaPega() throws Exception {
        Main.Game jogo = iniciar();
        jogo.runLine("/esferas addxyz 10 64 20");
        jogo.runLine("/esferas addxyz -50 70 80");
        jogo.runLine("/esferas radar");
        // The radar item must reach the client player's hand, not only the server's.
        assertEquals("o radar chega a mao do cliente", "§2Radar do Dragão", jogo.mc.field_71439_g.func_70694_bm().func_82833_r());
        List<ResourceLocation> texturas = Tela.gravarTexturas(jogo);
        Mouse.pressButton(1, true); // botao direito com o radar: sorteia
        Mouse.pressButton(1, false);
        jogo.tick();
        assertTrue(jogo.player.chatLog.contains("§2O radar está detectando §62§2 esferas!"));
        assertTrue("o HUD do radar aparece", texturas.contains(new ResourceLocation("minecraft", "textures/gui/radar.png")));

        // The array is private and static, so it is read by reflection with access forced on.
        Field f = RadarHud.class.getDeclaredField("coords");
        f.setAccessible(true);
        int[] desenhadas = (int[]) f.get(null);
        // Two spheres give 8 ints, so each sphere takes 4.
        assertEquals(8, desenhadas.length);

        // Indexes 1 to 3 hold the first sphere's x, y and z; the half offsets put the player in
        // the block's centre.
        jogo.player.func_70107_b(desenhadas[1] + 0.5, desenhadas[2], desenhadas[3] + 0.5);
        // Ten ticks give the pickup check time to run.
        jogo.ticks(10);
        assertTrue(jogo.player.chatLog.contains("§6Você pegou uma Esfera do Dragão! §e(1/2)"));
        // After one pickup only 4 ints, one sphere, are left.
        assertEquals(4, ((int[]) f.get(null)).length);

        jogo.player.func_70107_b(0, 64, 0);
        jogo.runLine("/esferas sortear"); // ignora a espera: sorteia de novo as duas
        // Back to 8: both spheres were drawn again.
        assertEquals(8, ((int[]) f.get(null)).length);
    }
}
