/*
 * Shows that /crowreload rereads cosmeticos.json from the game folder and re-syncs the result to
 * the connected players, reporting how many it re-synced.
 */
package com.mivatia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivatia.cosmetic.ClientUnlockedCosmetics;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CrowReloadTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void crowReloadReleConfigEResincroniza() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/crowreload");
        // Cosmetic 20 starts without access on the client.
        assertFalse(ClientUnlockedCosmetics.hasAccess(20));
        File json = new File(dir.getRoot(), "config/crow/cosmeticos.json");
        String texto = new String(Files.readAllBytes(json.toPath()), "UTF-8");
        // Every "padrao":false in the file becomes true; after the next reload id 20 is
        // accessible, and the message counts the single player.
        Files.write(json.toPath(), texto.replace("\"padrao\":false", "\"padrao\":true").getBytes("UTF-8"));
        jogo.runLine("/crowreload");
        assertTrue(ClientUnlockedCosmetics.hasAccess(20));
        assertEquals("§a[Crow] Configs recarregadas. 1 jogador(es) re-sincronizado(s).",
                jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));
    }
}
