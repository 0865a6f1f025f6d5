package com.mivatia.inventory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivatia.api.NiiItemsAPI;
import com.mivatia.client.gui.GuiAccessories;

import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Tela 427x240 (854x480 px); a GuiAccessories (248x286) começa em (89, -23):
 * anel 1 em (125, 33), bracelete 1 em (151, 129), inventário (slot 9) em (132, 183).
 */
public class AccessoriesTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Main.Game iniciar() {
        // NiiItems is loaded here, and the accessory items and screen belong to it.
        return Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "com.mivatia.NiiItems", "noppes.npcs.CustomNpcs");
    }

    private static void tecla(Main.Game jogo, int tecla) {
        // The key is held for one tick and released for one, so it registers as one full press.
        Keyboard.pressKey(tecla, true);
        jogo.tick();
        Keyboard.pressKey(tecla, false);
        jogo.tick();
    }

    private static void clicar(Main.Game jogo, int x, int y) {
        // GUI points are turned into window pixels at scale 2, with y counted from the bottom.
        // (133, 184) becomes (267, 110).
        Mouse.setPosition(x * 2 + 1, (239 - y) * 2);
        Mouse.pressButton(0, true);
        Mouse.pressButton(0, false);
        jogo.tick();
    }

    private static ItemStack item(String nome) {
        // Looks the item up by its registry name under the niitems domain.
        return new ItemStack((Item) Item.field_150901_e.func_82594_a("niitems:" + nome));
    }

    @Test
    public void teclaIAbreEAnelColocadoChegaAoCliente() {
        Main.Game jogo = iniciar();
        for (String tipo : new String[] {"ring", "amulet", "bracelet", "quest"})
            for (int i = 0; i < 50; i++) assertNotNull(tipo + i, Item.field_150901_e.func_82594_a("niitems:" + tipo + i));
        ItemStack anel = item("ring7");
        // Slot 9 is the first slot of the main inventory, which appears at (132, 183) on screen.
        jogo.player.field_71071_by.field_70462_a[9] = anel;

        tecla(jogo, Keyboard.KEY_I); // a tela secundária do crow, também no I, está bloqueada sem ativação
        assertTrue(jogo.mc.field_71462_r instanceof GuiAccessories);
        // Opening must also switch the player's server container, not only the client screen.
        assertTrue(jogo.player.field_71070_bA instanceof ContainerAccessories);
        clicar(jogo, 133, 184); // pega o anel
        clicar(jogo, 126, 34);  // solta no slot de anel
        // Escape closes the screen, and the slots are read only after it closes.
        tecla(jogo, Keyboard.KEY_ESCAPE);
        assertNull(jogo.mc.field_71462_r);
        // The ring is read through the client player, so the slot must have reached the client.
        assertSame(anel.func_77973_b(), NiiItemsAPI.getStack(jogo.mc.field_71439_g, NiiItemsAPI.SLOT_RING_1).func_77973_b());
    }

    @Test
    public void braceleteNaoEntraNoAnelESlotsSobrevivemAoRenascer() {
        Main.Game jogo = iniciar();
        jogo.player.field_71071_by.field_70462_a[9] = item("bracelet3");
        tecla(jogo, Keyboard.KEY_I);
        clicar(jogo, 133, 184); // pega o bracelete
        // The ring slot refuses the bracelet, so it stays on the cursor for the next click.
        clicar(jogo, 126, 34);  // slot de anel: recusa
        assertNull(NiiItemsAPI.getStack(jogo.player, NiiItemsAPI.SLOT_RING_1));
        clicar(jogo, 152, 130); // slot de bracelete
        tecla(jogo, Keyboard.KEY_ESCAPE);
        Item bracelete = (Item) Item.field_150901_e.func_82594_a("niitems:bracelet3");
        assertSame(bracelete, NiiItemsAPI.getStack(jogo.player, NiiItemsAPI.SLOT_BRACELET_1).func_77973_b());

        NBTTagCompound salvo = new NBTTagCompound();
        // The player is written to NBT and read into a fresh player, so the slot must be part of
        // the saved data.
        jogo.player.func_70109_d(salvo);
        EntityPlayerMP carregado = new EntityPlayerMP(jogo.server, jogo.world, "Player");
        carregado.func_70020_e(salvo);
        assertSame(bracelete, NiiItemsAPI.getStack(carregado, NiiItemsAPI.SLOT_BRACELET_1).func_77973_b());

        EntityPlayerMP renascido = new EntityPlayerMP(jogo.server, jogo.world, "Player");
        // The third argument marks the clone as a death, and the new player must still have the
        // bracelet.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(renascido, jogo.player, true));
        assertSame(bracelete, NiiItemsAPI.getStack(renascido, NiiItemsAPI.SLOT_BRACELET_1).func_77973_b());
    }
}
