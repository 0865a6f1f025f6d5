/*
 * Tests the shop screens in a full game. Buying with the built-in Zeni currency takes it from
 * PlayerPersisted.Zeni and hands over the item. The tests also cover refusals for unknown players,
 * low balance and missing op rights, and an Essentials-currency shop written as JSON before the
 * game starts. The admin list and editor create, edit, copy and delete shop files. Clicks go
 * through Tela.clicar at screen points, and private screen fields are read with Tela.campo.
 */
package com.mivatia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivatia.client.GuiLojaAdminEditor;
import com.mivatia.client.GuiLojaAdminList;
import com.mivatia.client.GuiShop;
import com.mivatia.command.ServerCommandRunner;
import com.mivatia.main.Tela;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.item.ItemStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LojaTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void comprarDescontaMoedaEEntregaItem() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        // The player gets 150 Zeni before the shop opens.
        jogo.runLine("/crowcurrency give Player Zeni 150");
        jogo.runLine("/lojaabrir");
        assertTrue(jogo.mc.field_71462_r instanceof GuiShop);
        // The screen keeps the balance as a long, so it is compared with 150L.
        assertEquals(150L, Tela.campo(jogo.mc.field_71462_r, "balance"));

        Tela.clicar(jogo, 150, 60);   // card "Item de Exemplo"
        Tela.clicar(jogo, 260, 125);  // "Comprar" no modal

        // The item costs 100, so 150 − 100 = 50 is left in PlayerPersisted.Zeni.
        assertEquals(50, jogo.player.getEntityData().func_74775_l("PlayerPersisted").func_74762_e("Zeni"));
        // The open screen's balance follows the purchase without reopening.
        assertEquals(50L, Tela.campo(jogo.mc.field_71462_r, "balance"));
        // The apple goes into inventory slot 0.
        ItemStack maca = jogo.player.field_71071_by.func_70301_a(0);
        assertEquals("item.apple", maca.func_77977_a());
    }

    @Test
    public void recusas() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/lojaabrir Ninguem loja_dbn");
        // A target name with no online player is refused before any shop opens.
        assertEquals("§c[Loja] Jogador nao encontrado: Ninguem", jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));

        jogo.runLine("/crowcurrency give Player Zeni 40");
        jogo.runLine("/lojaabrir loja_dbn");
        Tela.clicar(jogo, 150, 60);
        Tela.clicar(jogo, 260, 125);
        // With 40 and a price of 100, the modal shows the error with the Z symbol.
        assertEquals("Saldo insuficiente! Necessario: Z100", Tela.campo(Tela.campo(jogo.mc.field_71462_r, "modal"), "errorMsg"));
        assertEquals(40, jogo.player.getEntityData().func_74775_l("PlayerPersisted").func_74762_e("Zeni"));
        // The refused purchase left both the Zeni and the inventory unchanged.
        assertEquals(null, jogo.player.field_71071_by.func_70301_a(0));
    }

    @Test
    public void jogadorSemOpAbreSoAPropriaLoja() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        ((java.util.Set<?>) Tela.campo(jogo.server.func_71203_ab(), "ops")).clear();
        // Without op rights, opening the player's own shop still works.
        jogo.runLine("/lojaabrir");
        assertTrue(jogo.mc.field_71462_r instanceof GuiShop);
        // Naming a player is refused even when the name is the player's own.
        jogo.runLine("/lojaabrir Player loja_dbn");
        assertEquals("§c[Loja] Sem permissao para abrir a loja para outros jogadores.", jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));
    }

    @Test
    public void comprarComMoedaEssentials() throws Exception {
        File lojas = new File(dir.getRoot(), "config/crow/shop/shops");
        lojas.mkdirs();
        // The shop file must exist before the start so it is loaded. It uses Essentials money with
        // the $ symbol and one item priced 100. Its command fills {player} and {qtd} in when run.
        Files.write(new File(lojas, "vip.json").toPath(), ("{\"id\": \"vip\", \"currency\": {\"type\": \"essentials\", \"symbol\": \"$\"},"
                + " \"tabs\": [{\"id\": \"itens\", \"items\": [{\"id\": \"maca\", \"name\": \"Maca\","
                + " \"command\": \"give {player} minecraft:apple {qtd}\", \"prices\": [{\"amount\": 100}]}]}]}").getBytes("UTF-8"));
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.runLine("/lojaabrir vip");
        Tela.clicar(jogo, 150, 60);
        Tela.clicar(jogo, 260, 125);
        // The player has no Essentials money yet, so the buy fails with the $ symbol.
        assertEquals("Saldo insuficiente! Necessario: $100", Tela.campo(Tela.campo(jogo.mc.field_71462_r, "modal"), "errorMsg"));
        assertEquals(null, jogo.player.field_71071_by.func_70301_a(0));

        ServerCommandRunner.runAsConsole("eco give Player 100");
        jogo.runLine("/lojaabrir vip");
        // The shop is reopened after the console gift so the screen reads the new balance.
        assertEquals(100L, Tela.campo(jogo.mc.field_71462_r, "balance"));
        Tela.clicar(jogo, 150, 60);
        Tela.clicar(jogo, 260, 125);
        // 100 − 100 leaves 0, and the give command put the apple in slot 0.
        assertEquals(0L, Tela.campo(jogo.mc.field_71462_r, "balance"));
        assertEquals("item.apple", jogo.player.field_71071_by.func_70301_a(0).func_77977_a());
    }

    /** Y do meio da linha da loja {@code id} na GuiLojaAdminList. */
    static int linha(Main.Game jogo, String id) throws Exception {
        // Each row is a String[] whose index 0 is the shop id.
        List<?> lojas = (List<?>) Tela.campo(jogo.mc.field_71462_r, "shops");
        // The row's centre is 60 + 22 per row, so the third row (i = 2) is at y = 104.
        for (int i = 0; i < lojas.size(); i++) if (((String[]) lojas.get(i))[0].equals(id)) return 60 + 22 * i;
        throw new AssertionError("loja fora da lista: " + id);
    }

    @Test
    public void administrarLojas() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        File lojas = new File(dir.getRoot(), "config/crow/shop/shops");
        jogo.runLine("/lojaadmin");
        assertTrue(jogo.mc.field_71462_r instanceof GuiLojaAdminList);

        Tela.clicar(jogo, 40, 190);   // campo id
        Tela.digitar(jogo, "vip");
        Tela.clicar(jogo, 160, 190);  // campo titulo
        Tela.digitar(jogo, "Loja");
        Tela.clicar(jogo, 320, 192);  // Criar
        // Creating writes vip.json and opens the editor on it.
        assertTrue(new File(lojas, "vip.json").isFile());
        assertTrue(jogo.mc.field_71462_r instanceof GuiLojaAdminEditor);

        Tela.clicar(jogo, 130, 60);   // Titulo
        // The typed text is appended to the title "Loja", so the file must hold "Loja Ouro".
        Tela.digitar(jogo, " Ouro");
        Tela.clicar(jogo, 260, 228);  // Salvar (abaixo da lista de abas)
        assertTrue(new String(Files.readAllBytes(new File(lojas, "vip.json").toPath()), "UTF-8").contains("\"title\": \"Loja Ouro\""));
        assertEquals("§a[LojaAdmin] Loja salva e recarregada.", jogo.player.chatLog.get(jogo.player.chatLog.size() - 1));

        Tela.clicar(jogo, 300, linha(jogo, "vip"));       // Duplicar
        // Duplicating writes a copy under the id with _copia added.
        assertTrue(new File(lojas, "vip_copia.json").isFile());
        Tela.clicar(jogo, 360, linha(jogo, "loja_dbn"));  // Excluir
        // Shop loja_dbn is stored in lojamain.json, so deleting it removes that file.
        assertFalse(new File(lojas, "lojamain.json").exists());
        Tela.clicar(jogo, 240, linha(jogo, "vip_copia")); // Editar
        assertTrue(jogo.mc.field_71462_r instanceof GuiLojaAdminEditor);
    }

    @Test
    public void precoInvalidoNaoZeraOItem() throws Exception {
        // 480x270 na escala da janela: o Salvar fica livre dos botoes da pagina do item
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs",
                "--width", "1920", "--height", "1080");
        jogo.runLine("/lojaadmin");
        // On this larger screen the Editar button sits at x 270, not 240.
        Tela.clicar(jogo, 270, linha(jogo, "loja_dbn")); // Editar
        Tela.clicar(jogo, 100, 208);  // primeira aba
        Tela.clicar(jogo, 100, 140);  // primeiro item
        Tela.clicar(jogo, 150, 170);  // Preco
        // ",5" is added to the existing price text, which makes it unreadable as a number.
        Tela.digitar(jogo, ",5");
        Tela.clicar(jogo, 260, 254);  // Salvar
        String json = new String(Files.readAllBytes(new File(dir.getRoot(), "config/crow/shop/shops/lojamain.json").toPath()), "UTF-8");
        // The saved price is still 100, so the bad text did not wipe it.
        assertTrue(json, json.contains("\"amount\": 100"));
    }
}
