/*
 * Checks the navigation bar shared by the cosmetics, battle pass and missions screens, and the
 * saving of cosmetics on the server. Each screen is drawn and then clicked directly through its
 * own methods; the click replaces the open screen, which is cast to the expected type. Saving
 * stores the chosen parts under ModelParts on the player, and a packet carrying a locked cosmetic
 * id must not change the stored part.
 */
package com.mivatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mivatia.main.mainRegistry;
import com.mivatia.network.PacketSaveCosmetics;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class TelaSecundariaTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Main.Game iniciar() {
        return Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
    }

    @Test
    public void teclaIBloqueadaENavTrocaTelas() {
        Main.Game jogo = iniciar();
        Keyboard.pressKey(Keyboard.KEY_I, true);
        jogo.tick();
        Keyboard.pressKey(Keyboard.KEY_I, false);
        jogo.tick();
        assertNull(jogo.mc.field_71462_r); // sem ativacao a tecla I nao abre nada

        GuiCosmeticos cosmeticos = new GuiCosmeticos();
        jogo.mc.func_147108_a(cosmeticos);
        // The click is sent straight to the screen with button 0, not through the mouse, so no
        // tick runs between the draw and the click.
        cosmeticos.func_73863_a(0, 0, 0);
        cosmeticos.func_73864_a(350, 25, 0); // BATTLEPASS
        GuiGamepass gamepass = (GuiGamepass) jogo.mc.field_71462_r;
        gamepass.func_73863_a(0, 0, 0);
        gamepass.func_73864_a(260, 25, 0);   // MISSÕES
        GuiMissoes missoes = (GuiMissoes) jogo.mc.field_71462_r;
        // With CustomNpcs loaded, the missions tab must be the CustomNpcsMissoesAdapter subclass.
        assertTrue(missoes instanceof CustomNpcsMissoesAdapter);
        missoes.func_73863_a(0, 0, 0);
        missoes.func_73864_a(150, 25, 0);    // COSMÉTICOS
        // The third nav button closes the cycle, going back to cosmetics.
        assertTrue(jogo.mc.field_71462_r instanceof GuiCosmeticos);
    }

    @Test
    public void salvarCosmeticosGuardaEscolhaNoServidor() {
        Main.Game jogo = iniciar();
        GuiCosmeticos tela = new GuiCosmeticos();
        jogo.mc.func_147108_a(tela);
        tela.func_73863_a(0, 0, 0);
        // One step right on the head slot moves its value from 0 to 1, which is stored as part2.
        tela.func_73864_a(176, 108, 0); // ">" da Cabeça
        tela.func_73863_a(0, 0, 0);
        tela.func_73864_a(200, 220, 0); // "Salvar Cosméticos"
        // Saving also closes the screen.
        assertNull(jogo.mc.field_71462_r);
        NBTTagCompound partes = jogo.player.getEntityData().func_74775_l("ModelParts");
        assertEquals(1, partes.func_74762_e("part2"));

        // um cosmetico bloqueado (20) nao e guardado
        mainRegistry.network.sendToServer(new PacketSaveCosmetics(new int[] {20, 0, 1, 0, 0}));
        assertEquals(0, jogo.player.getEntityData().func_74775_l("ModelParts").func_74762_e("part0"));
    }
}
