/*
 * Draws the accessories screen for a ContainerAccessories. func_146976_a binds and stretches a
 * texture over the top 248x198 area. It then hand-draws framed slots for a 3x9 inventory grid and
 * a 9-slot hotbar below that area, and finally renders the client player's model, which turns to
 * follow the mouse. func_146979_b draws a centred label between the texture and the slot panel.
 */
package com.mivatia.client.gui;

import com.mivatia.NiiItems;
import com.mivatia.inventory.ContainerAccessories;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class GuiAccessories extends GuiContainer {

    private static final ResourceLocation BG_TEXTURE =
            new ResourceLocation(NiiItems.MODID, "textures/gui/accessories_bg.png");

    /**
     * BG_HEIGHT covers only the textured part, and Y_SIZE (286) is the full height including the
     * slot panel, whose bottom ends at y 282.
     */
    private static final int BG_HEIGHT  = 198;
    private static final int X_SIZE     = 248;
    private static final int Y_SIZE     = 286;

    private static final int INV_X      = 43;
    private static final int INV_Y      = 206;
    private static final int HOTBAR_Y   = 264;
    /**
     * Nine columns at an 18-pixel pitch give 162 pixels.
     */
    private static final int INV_W      = 9 * 18;

    /**
     * Colors are packed with alpha in the top byte. The panel fill uses 0xD4 and is partly
     * see-through, while every other color uses 0xFF.
     */
    private static final int COL_PANEL_BG     = 0xD40B0118;
    private static final int COL_PANEL_BORDER = 0xFF3B1066;
    private static final int COL_SLOT_BG      = 0xFF160A28;
    private static final int COL_SLOT_BORDER  = 0xFF4C1D95;
    private static final int COL_HOTBAR_BG    = 0xFF1A0B30;
    private static final int COL_HOTBAR_BORDER= 0xFF6D28D9;
    private static final int COL_SEPARATOR    = 0xFF5B21B6;

    private static final int COL_LABEL        = 0xFFD4AAFF;

    private final EntityPlayer player;

    public GuiAccessories(EntityPlayer player, ContainerAccessories container) {
        super(container);
        this.player = player;
        // Stores the 248x286 screen size in the inherited size fields.
        this.field_146999_f = X_SIZE;
        this.field_147000_g = Y_SIZE;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resets the color to opaque white so that the bound texture is drawn without a tint.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(BG_TEXTURE);
        drawFullTexture(this.field_147003_i, this.field_147009_r, X_SIZE, BG_HEIGHT);

        drawInventoryPanel();

        drawPlayerPreview(mouseX, mouseY);
    }

    private void drawInventoryPanel() {
        // Worked numbers: px = left+39 and py = top+202, and pw = 170 and ph = 80. The panel
        // starts 4 pixels outside the first slot and ends at y 282, just below the hotbar frames,
        // which end at 281.
        int px = this.field_147003_i + INV_X - 4;
        int py = this.field_147009_r + INV_Y - 4;
        int pw = INV_W + 8;
        int ph = (HOTBAR_Y + 18) - INV_Y + 4;

        // The panel is filled first, and four 1-pixel strips then trace its outline on top of the
        // fill.
        func_73734_a(px, py, px + pw, py + ph, COL_PANEL_BG);
        func_73734_a(px,          py,          px + pw,  py + 1,  COL_PANEL_BORDER);
        func_73734_a(px,          py + ph - 1, px + pw,  py + ph, COL_PANEL_BORDER);
        func_73734_a(px,          py,          px + 1,   py + ph, COL_PANEL_BORDER);
        func_73734_a(px + pw - 1, py,          px + pw,  py + ph, COL_PANEL_BORDER);

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Each slot is 16 pixels wide with a 1-pixel frame on each side, which gives the
                // 18-pixel step. For example, column 8 starts at INV_X+144.
                int sx = this.field_147003_i + INV_X + col * 18;
                int sy = this.field_147009_r + INV_Y + row * 18;
                drawSlot(sx, sy, COL_SLOT_BORDER, COL_SLOT_BG);
            }
        }

        // sepY = top+261. This falls in the gap between the last grid frame (bottom at 259) and
        // the hotbar frames (top at 263).
        int sepY = this.field_147009_r + HOTBAR_Y - 3;
        func_73734_a(
                this.field_147003_i + INV_X - 2, sepY,
                this.field_147003_i + INV_X + INV_W + 2, sepY + 1,
                COL_SEPARATOR);

        for (int col = 0; col < 9; col++) {
            int sx = this.field_147003_i + INV_X + col * 18;
            drawSlot(sx, this.field_147009_r + HOTBAR_Y, COL_HOTBAR_BORDER, COL_HOTBAR_BG);
        }
    }

    private void drawSlot(int x, int y, int borderColor, int fillColor) {
        // The 18x18 frame square is then covered by the 16x16 fill, which leaves a 1-pixel ring of
        // border color.
        func_73734_a(x - 1, y - 1, x + 17, y + 17, borderColor);
        func_73734_a(x,     y,     x + 16, y + 16, fillColor);
    }

    private void drawPlayerPreview(int mouseX, int mouseY) {
        // 124 is the horizontal middle of the 248-pixel screen, and the label below is centred on
        // the same x.
        int renderX = this.field_147003_i + 124;
        int renderY = this.field_147009_r + 105;
        int scale   = 28;

        // Yaw and pitch are the mouse's offsets from the model's anchor. Pitch is measured from a
        // point 50 pixels above it, roughly head height.
        float yaw   = (float) renderX - mouseX;
        float pitch = (float) (renderY - 50) - mouseY;

        // The model drawn is the client's own player, taken from the Minecraft instance rather
        // than from the constructor argument.
        drawEntityOnScreen(renderX, renderY, scale, yaw, pitch, this.field_146297_k.field_71439_g);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        String label = "Invent\u00e1rio";
        // The label's x is shifted left by half its text width so that it centres on x 124. At y
        // 199 it sits just below the 198-pixel texture.
        int lx = 124 - field_146289_q.func_78256_a(label) / 2;
        int ly = 199;
        this.field_146289_q.func_78276_b(label, lx, ly, COL_LABEL);
    }

    private static void drawFullTexture(int x, int y, int w, int h) {
        Tessellator t = Tessellator.field_78398_a;
        t.func_78382_b();
        // The four corners use UV 0 to 1, so the whole texture is stretched over any given width
        // and height.
        t.func_78374_a(x,     y + h, 0.0, 0.0, 1.0);
        t.func_78374_a(x + w, y + h, 0.0, 1.0, 1.0);
        t.func_78374_a(x + w, y,     0.0, 1.0, 0.0);
        t.func_78374_a(x,     y,     0.0, 0.0, 0.0);
        t.func_78381_a();
    }

    private static void drawEntityOnScreen(int posX, int posY, int scale,
                                           float yaw, float pitch, EntityLivingBase entity) {
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glPushMatrix();
        GL11.glTranslatef(posX, posY, 50.0F);
        // The negative x scale mirrors the model, and the 180-degree turn about z flips it upright
        // in screen space, where y grows downward.
        GL11.glScalef((float) -scale, (float) scale, (float) scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);

        // The preview writes its angles into the live entity, so the five rotation fields are
        // saved here and restored after the render call.
        float savedYawOffset   = entity.field_70761_aq;
        float savedYaw         = entity.field_70177_z;
        float savedPitch       = entity.field_70125_A;
        float savedPrevYawHead = entity.field_70758_at;
        float savedYawHead     = entity.field_70759_as;

        // Lighting is set up while the matrix is turned 135 degrees and then turned back, so the
        // light hits the model from an angle.
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        RenderHelper.func_74519_b();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-(float) Math.atan(pitch / 40.0F) * 20.0F, 1.0F, 0.0F, 0.0F);

        // atan limits how far the model turns. A 40-pixel offset gives atan(1) ≈ 0.785, which is
        // about 15.7 for the body and 31.4 for the head. Even very large offsets stay below about
        // 31.4 and 62.8.
        entity.field_70761_aq  = (float) Math.atan(yaw   / 40.0F) * 20.0F;
        entity.field_70177_z   = (float) Math.atan(yaw   / 40.0F) * 40.0F;
        entity.field_70125_A   = -(float) Math.atan(pitch / 40.0F) * 20.0F;
        entity.field_70759_as  = entity.field_70177_z;
        entity.field_70758_at  = entity.field_70177_z;

        GL11.glTranslatef(0.0F, entity.field_70129_M, 0.0F);

        RenderManager.field_78727_a.field_78735_i = 180.0F;
        RenderManager.field_78727_a.func_147940_a(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F);

        entity.field_70761_aq = savedYawOffset;
        entity.field_70177_z = savedYaw;
        entity.field_70125_A = savedPitch;
        entity.field_70758_at = savedPrevYawHead;
        entity.field_70759_as = savedYawHead;

        // The matrix is popped first, and then the other GL state changed for the preview is
        // undone. 2D texturing is disabled on unit field_77476_b before the active unit returns to
        // field_77478_a.
        GL11.glPopMatrix();
        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }
}
