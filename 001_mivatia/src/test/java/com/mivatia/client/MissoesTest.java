/*
 * Exercises the missions tab, reached from the cosmetics screen, against CustomNpcs PlayerData.
 * The quest data starts empty; then two quests and a party led by the player are added, and a
 * fresh screen is opened. The test picks a category and a quest, toggles tracking and alerts, and
 * reopens to see both kept. It then toggles the party quest on and off. Each opening goes through
 * abrir and each closing through fechar, which requires that no screen is left open.
 */
package com.mivatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivatia.main.Tela;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.client.main.Main;

import noppes.npcs.controllers.data.Party;
import noppes.npcs.controllers.data.PlayerData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class MissoesTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** O que a tecla I abre depois da ativação, e então a aba MISSÕES do GuiNav. */
    private static GuiMissoes abrir(Main.Game jogo) {
        // A click at x 400, y 25 on the cosmetics screen must replace it with GuiMissoes; the cast
        // fails if the click lands on anything else.
        jogo.mc.func_147108_a(new GuiCosmeticos());
        Tela.clicar(jogo, 400, 25);
        return (GuiMissoes) jogo.mc.field_71462_r;
    }

    private static void fechar(Main.Game jogo) {
        // Escape is pressed and released before a single tick, so the screen must close within
        // that tick.
        Keyboard.pressKey(Keyboard.KEY_ESCAPE, true);
        Keyboard.pressKey(Keyboard.KEY_ESCAPE, false);
        jogo.tick();
        assertNull(jogo.mc.field_71462_r);
    }

    @Test
    public void missoesRastrearAlertasEGrupo() {
        // janela larga (640x240 em escala): o botão de grupo fica em x 478..562
        Main.Game jogo = Main.start(dir.getRoot(), "--width", "1280", "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        Keyboard.pressKey(Keyboard.KEY_I, true);
        Keyboard.pressKey(Keyboard.KEY_I, false);
        jogo.tick();
        assertNull("I sem ativação não abre nada", jogo.mc.field_71462_r);

        GuiMissoes tela = abrir(jogo);
        assertTrue(tela.customNpcsAvailable);
        // The string is only the failure text; the check is that no category exists yet.
        assertTrue("Nenhuma missao encontrada.", tela.questData.categories.isEmpty());
        fechar(jogo);

        PlayerData dados = PlayerData.get(jogo.player);
        dados.questData.addQuest(1, "Caça", "Lobos", "Cace os lobos da floresta.", "Guarda", false, "Lobo: 1/3");
        // Quest 2 carries two status lines, which later appear as questStatus in the same order.
        dados.questData.addQuest(2, "Grupo", "Forte", "Tomem o forte.", "Capitão", true, "Forte: 0/1", "Bandeira: 1/1");
        // Creating the party with "Player" is what makes isPartyLeader true further down.
        dados.party = new Party(UUID.randomUUID(), "Player");

        tela = abrir(jogo);
        assertEquals(Arrays.asList("Lobos"), tela.questData.categories.get("Caça"));
        assertEquals(Arrays.asList("Forte"), tela.questData.categories.get("Grupo"));
        Tela.clicar(jogo, 60, 97);  // categoria "Grupo"
        // The category must be selected first so that the quest list shows "Forte" at this spot.
        Tela.clicar(jogo, 200, 71); // missão "Forte"
        assertEquals("Tomem o forte.", tela.questData.questText);
        assertEquals(Arrays.asList("Forte: 0/1", "Bandeira: 1/1"), tela.questData.questStatus);
        assertEquals("Capitão", tela.questData.questComplete);

        Tela.clicar(jogo, 340, 215); // Rastrear
        assertTrue(tela.questData.isTracked());
        Tela.clicar(jogo, 430, 215); // Alertas
        assertFalse(tela.questData.questAlertsEnabled);
        fechar(jogo);

        tela = abrir(jogo);
        // The tracked key is the category and the quest joined by a colon, and it survives closing
        // and reopening.
        assertEquals("Grupo:Forte", tela.questData.trackedQuestKey);
        Tela.clicar(jogo, 60, 97);
        // Alerts are still off after the category is selected again, so the toggle was stored and
        // not just shown.
        assertFalse(tela.questData.questAlertsEnabled);

        assertTrue(tela.questData.isPartyLeader);
        // The same button toggles: the first press sets the party quest to "Forte", and the second
        // clears it to an empty name and turns isPartying off.
        Tela.clicar(jogo, 520, 215); // Grupo: SET
        assertTrue(tela.questData.isPartying);
        assertEquals("Forte", dados.party.getCurrentQuestName());
        Tela.clicar(jogo, 520, 215); // Grupo: ON
        assertFalse(tela.questData.isPartying);
        assertEquals("", dados.party.getCurrentQuestName());
    }
}
