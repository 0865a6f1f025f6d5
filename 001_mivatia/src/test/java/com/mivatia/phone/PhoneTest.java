/*
 * Drives the capsule phone screen on a 427x240 GUI. The phone is opened by command, by holding the
 * U key, and by right-clicking the phone item. App icons and buttons are clicked at fixed screen
 * points, text is typed into fields, and each test reads the chat line that the resulting server
 * command sends back. The helpers give the game start, the last chat line, the open phone screen,
 * and typing followed by one tick. The cases cover the bank teleport, setting and using a home,
 * and bounty offers paid with Essentials money.
 */
package com.mivatia.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.item.ItemStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** Tela 427x240: o celular vai de x=157 a 270; ícones em y=58 (linha 1) e y=174 (linha 2). */
public class PhoneTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Main.Game iniciar() {
        return Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
    }

    private static String ultima(Main.Game jogo) {
        List<String> chat = jogo.player.chatLog;
        // Throws if the chat is still empty, so a call only makes sense after some command has
        // replied.
        return chat.get(chat.size() - 1);
    }

    private static GuiCapsulePhone phone(Main.Game jogo) {
        // Fails with a message instead of a ClassCastException when another screen, or none, is
        // open.
        assertTrue("o phone abriu", jogo.mc.field_71462_r instanceof GuiCapsulePhone);
        return (GuiCapsulePhone) jogo.mc.field_71462_r;
    }

    private static void digitar(Main.Game jogo, String texto) {
        // Each character goes in with key code 0. The single tick after the whole string lets the
        // screen take all of them.
        for (char c : texto.toCharArray()) Keyboard.pressKey(0, c, true);
        jogo.tick();
    }

    @Test
    public void abrePorComandoTeclaEItemEAppRodaComando() {
        Main.Game jogo = iniciar();
        jogo.runLine("/phone");
        phone(jogo).func_73864_a(176, 58, 0); // Banco
        // The screen closes at once on the click, but the command's reply only arrives after the
        // next tick.
        assertNull(jogo.mc.field_71462_r);
        jogo.tick();
        assertEquals("Teleportado ao Banco!", ultima(jogo));

        // The key is held for one tick and then released for one, so the key binding sees a full
        // press.
        Keyboard.pressKey(22, true); // U
        jogo.tick();
        Keyboard.pressKey(22, false);
        jogo.tick();
        phone(jogo);
        // The screen is closed so the next way of opening starts from no screen.
        jogo.mc.func_147108_a(null);

        jogo.runLine("/phone dar");
        ItemStack mao = jogo.player.func_70694_bm();
        // The phone item's display name carries colour codes.
        assertEquals("§eC§r§bPhone§r", mao.func_82833_r());
        // A right click with the item in hand uses it. Both button events are queued before the
        // tick.
        Mouse.pressButton(1, true); // botão direito com o phone na mão
        Mouse.pressButton(1, false);
        jogo.tick();
        phone(jogo);

        jogo.runLine("/phone reload");
        assertEquals("§acapsulephone.json recarregado.", ultima(jogo));
    }

    @Test
    public void homeDefinidaApareceNaListaELevaDeVolta() {
        Main.Game jogo = iniciar();
        // The home is stored at the player's position when it is set, so this point is what the
        // teleport must bring back.
        jogo.player.func_70634_a(100.5, 64, 200.5);
        jogo.runLine("/phone");
        phone(jogo).func_73864_a(176, 174, 0); // Homes
        digitar(jogo, "casa");
        phone(jogo).func_73864_a(250, 195, 0); // "+": sethome
        jogo.tick();
        assertEquals("§aHome 'casa' foi definida com sucesso!", ultima(jogo));

        // The player is moved away so that the teleport is visible in the coordinates.
        jogo.player.func_70634_a(0, 64, 0);
        phone(jogo).func_73864_a(200, 60, 0); // primeira linha da lista de homes
        jogo.tick();
        assertEquals("§aVocê foi teleportado para a home 'casa'.", ultima(jogo));
        // Both x and z must come back within 0.001, including the half-block offsets.
        assertEquals(100.5, jogo.player.field_70165_t, 0.001);
        assertEquals(200.5, jogo.player.field_70161_v, 0.001);
    }

    private static void oferecer(Main.Game jogo, String nome, String valor) {
        // Each field is clicked before typing so that it has focus and takes the keys.
        phone(jogo).func_73864_a(170, 172, 0); // campo Nome
        digitar(jogo, nome);
        phone(jogo).func_73864_a(225, 172, 0); // campo Valor
        digitar(jogo, valor);
        phone(jogo).func_73864_a(200, 194, 0); // "Oferecer recompensa"
        jogo.tick();
    }

    @Test
    public void recompensaCobraEAcumula() {
        Main.Game jogo = iniciar();
        // The console gives the player 5000 to pay the bounties from.
        org.bukkit.Bukkit.dispatchCommand(org.bukkit.Bukkit.getConsoleSender(), "eco give Player 5000");
        jogo.runLine("/phone");
        phone(jogo).func_73864_a(226, 174, 0); // Hunter
        oferecer(jogo, "goku", "1000");
        oferecer(jogo, "goku", "2000");
        // A second offer on the same name adds to it, 1000 + 2000 = 3000. The name is shown in
        // upper case.
        assertEquals("§aAdicionada recompensa de 2000, totalizando 3000 pela cabeça de GOKU!", ultima(jogo));
        oferecer(jogo, "vegeta", "2000"); // sobram 2000
        assertEquals("§cDinheiro insuficiente!", ultima(jogo));
        // The balance is 5000 − 1000 − 2000 = 2000, so the refused offer took nothing.
        assertEquals(2000.0, com.mivatia.internal.EssentialsPonte.dinheiro(jogo.player), 0.001);
    }
}
