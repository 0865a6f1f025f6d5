/*
 * Runs the cosmetic admin commands as the player. Each check covers the server NBT on the player,
 * the client caches ClientUnlockedCosmetics or ClientModelPartsStorage, and the last chat line.
 * One test writes its own cosmeticos.json before starting, so background id 7 exists. Refused
 * commands must leave both the client access and the CrowUnlockedCosmetics tag absent.
 */
package com.mivatia.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivatia.cosmetic.ClientUnlockedCosmetics;
import com.mivatia.network.ClientModelPartsStorage;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.main.Main;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CosmeticoComandosTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Main.Game iniciar() {
        return Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
    }

    private static String ultimo(Main.Game jogo) {
        // Takes the last chat line; with an empty log, get(-1) throws IndexOutOfBoundsException.
        return jogo.player.chatLog.get(jogo.player.chatLog.size() - 1);
    }

    @Test
    public void setBgGravaFundoESincronizaCliente() throws Exception {
        File json = new File(dir.getRoot(), "config/crow/cosmeticos.json");
        json.getParentFile().mkdirs();
        // Written before iniciar so the started game finds backgrounds 0 and 7 and an empty
        // cosmetics list.
        Files.write(json.toPath(), ("{\"backgrounds\":[{\"id\":0,\"bg\":\"bg_cosmeticos\"},"
                + "{\"id\":7,\"bg\":\"bg_gelo\"}],\"cosmeticos\":[]}").getBytes("UTF-8"));
        Main.Game jogo = iniciar();
        jogo.runLine("/setbg Player 7");
        assertEquals(7, jogo.player.getEntityData().func_74762_e("CrowBgId"));
        assertEquals(7, ClientUnlockedCosmetics.getBgId());
        // The message names the background from the file ("bg_gelo"), not its id.
        assertEquals("§6Seu background foi alterado para: §fbg_gelo", ultimo(jogo));
    }

    @Test
    public void setCosmeticoPoeParteNoSlotParaTodos() {
        Main.Game jogo = iniciar();
        // "cabeca" maps to slot 2: it is stored as part2 on the server and read as element 2 of
        // the client array.
        jogo.runLine("/setcosmetico Player cabeca 1");
        assertEquals(1, jogo.player.getEntityData().func_74775_l("ModelParts").func_74762_e("part2"));
        assertEquals(1, ClientModelPartsStorage.getModelParts(jogo.mc.field_71439_g)[2]);
        assertEquals("§aCabeça de Player: Exemplo de Cabeca (1)", ultimo(jogo));
    }

    @Test
    public void darERevogarCosmetico() {
        Main.Game jogo = iniciar();
        // The client access check runs right after each command, with no extra ticks.
        jogo.runLine("/givecosmetico Player 20");
        assertTrue(ClientUnlockedCosmetics.hasAccess(20));
        jogo.runLine("/revokecosmetico Player 20");
        assertFalse(ClientUnlockedCosmetics.hasAccess(20));
    }

    @Test
    public void darCosmeticoRecusaIdOuJogadorDesconhecido() {
        Main.Game jogo = iniciar();
        // Both an unknown id and an unknown player are refused, and neither may leave access or
        // the tag behind.
        jogo.runLine("/givecosmetico Player 999");
        assertEquals("§cCosmético id 999 não existe em cosmeticos.json.", ultimo(jogo));
        jogo.runLine("/givecosmetico Ninguem 20");
        assertEquals("§cJogador \"Ninguem\" não encontrado.", ultimo(jogo));
        assertFalse(ClientUnlockedCosmetics.hasAccess(20));
        assertFalse(jogo.player.getEntityData().func_74764_b("CrowUnlockedCosmetics"));
    }
}
