package com.mivatia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.mivatia.internal.CrowAuth;

import cpw.mods.fml.relauncher.ReflectionHelper;

import java.awt.image.BufferedImage;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.util.ResourceLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.input.Keyboard;

public class CrowEncryptedResourcePackTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void semChaveATexturaViraPlaceholder() throws Exception {
        Main.Game jogo = Main.start(dir.getRoot(), "com.mivatia.main.mainRegistry", "noppes.npcs.CustomNpcs");
        jogo.ticks(40);
        assertFalse(CrowAuth.isActivated());
        assertNull(CrowAuth.getAssetKey());

        // FML's helper tries each of the two field names in turn, so the lookup works under either
        // naming.
        List<IResourcePack> packs = ReflectionHelper.getPrivateValue(Minecraft.class, jogo.mc, "defaultResourcePacks", "field_110449_ao");
        // The encrypted pack is expected at the end of the default list.
        IResourcePack cifrado = packs.get(packs.size() - 1);
        assertEquals("Crow Encrypted Assets", cifrado.func_130077_b());
        BufferedImage img = ImageIO.read(cifrado.func_110590_a(new ResourceLocation("crow:textures/newHazeDragon.png")));
        assertEquals(2, img.getWidth());
        // Only the first two pixels of the placeholder are compared with the expected ARGB values.
        assertEquals(0xFFFF00FF, img.getRGB(0, 0));
        assertEquals(0xFF000000, img.getRGB(1, 0));

        // Each key is held for one tick and then released for five, so a screen opened on either
        // the press or the release would be caught.
        for (int tecla : new int[] {Keyboard.KEY_I, Keyboard.KEY_V}) {
            Keyboard.pressKey(tecla, true);
            jogo.tick();
            Keyboard.pressKey(tecla, false);
            jogo.ticks(5);
            assertNull(jogo.mc.field_71462_r);
        }
    }
}
