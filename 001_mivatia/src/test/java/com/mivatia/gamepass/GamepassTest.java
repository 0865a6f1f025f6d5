/*
 * Covers three gamepass paths: how the command changes stored progress, how config files are
 * recreated, and how a free reward is claimed from the screen. Progress is stored under
 * PlayerPersisted/CrowGamepass/<season> on the server and is mirrored in static fields of
 * ClientGamepass. One test clears those fields before opening GuiGamepass. Claims that are sent
 * early must change nothing.
 */
package com.mivatia.gamepass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivatia.client.GuiGamepass;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketGamepassClaim;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.client.main.Main;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;

public class GamepassTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Main.Game iniciar() {
        return Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
    }

    private static String ultimo(Main.Game jogo) {
        return jogo.player.chatLog.get(jogo.player.chatLog.size() - 1);
    }

    @Test
    public void comandoGamepassGuardaProgresso() {
        Main.Game jogo = iniciar();
        jogo.runLine("/gamepass setlevel Player 3");
        jogo.runLine("/gamepass addxp Player 500");
        jogo.runLine("/gamepass grantpremium Player");
        jogo.runLine("/gamepass info Player");
        // The info line reports 3500 XP after setlevel 3 and addxp 500, so setting level 3 left
        // 3000 XP.
        assertEquals("§b[Gamepass] Player @ season_01 — nível 3 (3500 XP), premium=true, diário=0/500", ultimo(jogo));
        NBTTagCompound s = jogo.player.getEntityData().func_74775_l("PlayerPersisted")
                .func_74775_l("CrowGamepass").func_74775_l("season_01");
        assertEquals(3500, s.func_74762_e("xp"));
        // The client flag follows grantpremium and revokepremium without any extra ticks.
        assertTrue(ClientGamepass.premium);
        jogo.runLine("/gamepass revokepremium Player");
        assertFalse(ClientGamepass.premium);
        jogo.runLine("/gamepass reset Player");
        jogo.runLine("/gamepass info Player");
        // reset brings the level, XP and premium back to 0, 0 and false, and the daily counter
        // still reads 0/500.
        assertEquals("§b[Gamepass] Player @ season_01 — nível 0 (0 XP), premium=false, diário=0/500", ultimo(jogo));
    }

    @Test
    public void recriarOGlobalNaoApagaASeasonDoAdmin() throws Exception {
        // The first start creates gamepass.json and seasons/season_01.json. The season title is
        // then edited, and only gamepass.json is deleted.
        iniciar();
        File pasta = new File(dir.getRoot(), "config/crow/gamepass");
        File season = new File(pasta, "seasons/season_01.json");
        String doAdmin = new String(Files.readAllBytes(season.toPath()), "UTF-8").replace("Caminho do Guerreiro", "Trilha do Admin");
        Files.write(season.toPath(), doAdmin.getBytes("UTF-8"));
        assertTrue(new File(pasta, "gamepass.json").delete());
        iniciar();
        assertTrue(new File(pasta, "gamepass.json").isFile());
        // The second start recreates gamepass.json but must leave the edited season text exactly
        // as written.
        assertEquals(doAdmin, new String(Files.readAllBytes(season.toPath()), "UTF-8"));
    }

    @Test
    public void abrirEResgatarRecompensaGratis() {
        Main.Game jogo = iniciar();
        // Cleared so that the title and XP checked next must be filled again by opening
        // GuiGamepass.
        ClientGamepass.clear();
        jogo.mc.func_147108_a(new GuiGamepass());
        assertEquals("Caminho do Guerreiro", ClientGamepass.title);
        assertEquals(0, ClientGamepass.xp);

        // nivel 1 ainda nao alcancado: recusado
        mainRegistry.network.sendToServer(new PacketGamepassClaim(1, false));
        assertFalse(ClientGamepass.claimedFree.contains(1));
        assertNull(jogo.player.field_71071_by.field_70462_a[0]);

        jogo.runLine("/gamepass setlevel Player 1");
        clicar(jogo, 100, 160); // celula "BÁSICAS" do nivel 1
        assertTrue(ClientGamepass.claimedFree.contains(1));
        ItemStack dado = jogo.player.field_71071_by.field_70462_a[0];
        assertEquals(Item.field_150901_e.func_82594_a("minecraft:gold_nugget"), dado.func_77973_b());
        // The free reward is 5 of the item registered as minecraft:gold_nugget, placed in slot 0.
        assertEquals(5, dado.field_77994_a);
    }

    /** Desenha a tela aberta e clica nela com o mouse (coordenadas da tela). */
    private static void clicar(Main.Game jogo, int x, int y) {
        jogo.mc.field_71462_r.func_73863_a(x, y, 0);
        Mouse.setPosition(x * 2, (239 - y) * 2);
        Mouse.pressButton(0, true);
        Mouse.pressButton(0, false);
        jogo.tick();
    }
}
