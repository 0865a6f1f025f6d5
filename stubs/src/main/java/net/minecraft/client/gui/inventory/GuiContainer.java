// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.inventory.GuiContainer: only the members the mods call.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.server.MinecraftServer;

/** A screen for a container: centres its xSize x ySize panel. */
public abstract class GuiContainer extends GuiScreen {
    /** xSize */
    protected int field_146999_f = 176;
    /** ySize */
    protected int field_147000_g = 166;
    /** inventorySlots */
    public Container field_147002_h;
    /** guiLeft */
    protected int field_147003_i;
    /** guiTop */
    protected int field_147009_r;

    public GuiContainer(Container container) {
        field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** The server player behind the client player: window clicks and closing reach him, as their packets would. */
    private EntityPlayerMP serverPlayer() {
        return MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(field_146297_k.field_71439_g.func_70005_c_());
    }

    /** mouseClicked: a click on a 16x16 slot is a plain slotClick (mode 0) on the server player's open container */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        for (Object o : field_147002_h.field_75151_b) {
            Slot s = (Slot) o;
            int x = field_147003_i + s.field_75223_e;
            int y = field_147009_r + s.field_75221_f;
            if (mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16) {
                EntityPlayerMP p = serverPlayer();
                p.field_71070_bA.func_75144_a(s.field_75222_d, mouseButton, 0, p);
                return;
            }
        }
    }

    /** keyTyped: Escape closes the window; the server player's open container closes and his own inventory is open again */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode != 1) return;
        EntityPlayerMP p = serverPlayer();
        p.field_71070_bA.func_75134_a(p);
        p.field_71070_bA = p.field_71069_bz;
        field_146297_k.func_147108_a(null);
    }

    /** drawScreen: background layer, buttons, foreground layer (all draw nothing) */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    /** drawGuiContainerForegroundLayer */
    protected void func_146979_b(int mouseX, int mouseY) {}

    /** drawGuiContainerBackgroundLayer */
    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);
}
