/*
 * Covers item registration, the render of an item worn on the back, and the magic staff. The
 * render test swaps in an ItemRenderer that only records the stacks it is given. The staff test
 * spawns Haze mobs at z 10 and z 3, then reads their health after a held right click or a single
 * left click. It also checks the leap tag, the fall reset and the player's own health.
 */
package com.mivatia.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Mouse;

public class ItensTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void registraOs11ItensEOBastao() {
        Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        for (int i = 0; i < 11; i++) {
            // Names run from crow:item.crowItem0 to crow:item.crowItem10, and each must be the
            // very object held in regItems.crowItems.
            assertSame(regItems.crowItems[i], Item.field_150901_e.func_82594_a("crow:item.crowItem" + i));
        }
        assertTrue(Item.field_150901_e.func_82594_a("crow:bastaoMagico") instanceof ItemBastaoMagico);
    }

    @Test
    public void itemNasCostasChegaAoCliente() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        final List<Item> desenhados = new ArrayList<Item>();
        // The replacement records every stack passed to the overridden method instead of drawing
        // it.
        jogo.mc.field_71460_t.field_78516_c = new ItemRenderer() {
            @Override
            public void func_78443_a(EntityLivingBase entity, ItemStack stack, int pass) {
                desenhados.add(stack.func_77973_b());
            }
        };
        jogo.mc.field_71474_y.field_74320_O = 1; // terceira pessoa: o proprio jogador aparece
        // Slot 3 holds the item while another slot is selected, so it is worn rather than held.
        jogo.player.field_71071_by.field_70462_a[3] = new ItemStack(regItems.crowItems[2]);
        jogo.ticks(10);
        // Ten ticks let the slot reach the client; clearing the list makes only the next tick's
        // draws count, and exactly one is expected.
        desenhados.clear();
        jogo.tick();
        assertEquals(1, desenhados.size());
        assertSame(regItems.crowItems[2], desenhados.get(0));

        jogo.player.field_71071_by.field_70461_c = 3; // na mao, sai das costas
        jogo.ticks(10);
        desenhados.clear();
        jogo.tick();
        assertEquals(0, desenhados.size());
    }

    @Test
    public void bastaoEsticaAcertaSaltaEGolpeia() {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        EntityLivingBase longe = (EntityLivingBase) EntityList.func_75620_a("Haze", jogo.world);
        // The target stands at z 10, within the 20-block stretch but outside the 5-block strike.
        longe.func_70107_b(0, 64, 10);
        jogo.world.func_72838_d(longe);
        jogo.player.field_71071_by.field_70462_a[0] = new ItemStack(regItems.bastaoMagico);
        // clique direito segurado: estica ate 20 blocos e acerta o alvo a 10 uma so vez
        Mouse.pressButton(1, true);
        jogo.ticks(3);
        assertEquals(16.0F, longe.func_110143_aJ(), 0.01F);
        jogo.ticks(30);
        // Health reads 16 after three ticks held and 2 after thirty more.
        assertEquals(2.0F, longe.func_110143_aJ(), 0.01F);
        // mirando o chao: o servidor marca o salto e zera a queda
        jogo.player.field_70125_A = 80F;
        // field_70143_R is set to 5 so that its reset to 0 by the server is visible.
        jogo.player.field_70143_R = 5F;
        jogo.tick();
        // TAG_SALTO must hold the current world time exactly.
        assertEquals(jogo.world.func_82737_E(), jogo.player.getEntityData().func_74763_f(ItemBastaoMagico.TAG_SALTO));
        assertEquals(0F, jogo.player.field_70143_R, 0F);
        jogo.player.field_70125_A = 0F;
        Mouse.pressButton(1, false); // soltar para o uso
        jogo.tick();
        // Once the button is up, func_71039_bw must be false.
        assertFalse(jogo.player.func_71039_bw());

        // clique esquerdo do cliente: golpe curto (5 blocos) pelo jogador do servidor
        EntityLivingBase perto = (EntityLivingBase) EntityList.func_75620_a("Haze", jogo.world);
        perto.func_70107_b(0, 64, 3);
        jogo.world.func_72838_d(perto);
        Mouse.pressButton(0, true);
        jogo.tick();
        Mouse.pressButton(0, false);
        // The near Haze ends at 14 while the player stays at 20, so the strike hurts only the
        // target.
        assertEquals(14.0F, perto.func_110143_aJ(), 0.01F);
        assertEquals(20.0F, jogo.player.func_110143_aJ(), 0.01F);
    }
}
