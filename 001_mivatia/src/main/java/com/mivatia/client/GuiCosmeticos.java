/*
 * Builds the client-side cosmetics screen. Each frame draws a themed background, a left list of
 * visible slots with arrow pickers, a rotatable 3D player preview on the right, and a bottom bar
 * with reset and save buttons. Picks live in selectedIds; savedIds holds the values read when the
 * screen opened, or the last save, and reset returns to them. Each frame rebuilds clickRegions
 * while drawing, and the mouse handler then tests clicks against that list. The preview writes the
 * picks into ClientModelPartsStorage only while the player is drawn, while saving writes them
 * there for good and sends them to the server.
 */
package com.mivatia.client;

import com.mivatia.cosmetic.BgTheme;
import com.mivatia.cosmetic.ClientUnlockedCosmetics;
import com.mivatia.cosmetic.CosmeticConfigLoader;
import com.mivatia.cosmetic.CosmeticDefinition;
import com.mivatia.cosmetic.CosmeticRegistry;
import com.mivatia.cosmetic.CosmeticSlot;
import com.mivatia.main.mainRegistry;
import com.mivatia.network.ClientModelPartsStorage;
import com.mivatia.network.PacketRequestCosmetics;
import com.mivatia.network.PacketSaveCosmetics;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Only the colour fields, the background cache and the two id maps change while the screen is
 * open. Layout is recomputed from the current width and height on every frame.
 */
public class GuiCosmeticos extends GuiScreen {

    /**
     * Slot to cosmetic id currently shown; the arrows change it, and the preview and the save
     * packet read it.
     */
    private final Map<CosmeticSlot, Integer> selectedIds = new EnumMap<>(CosmeticSlot.class);
    /**
     * Ids the screen started from, or that were last saved; "Redefinir" copies these back into
     * selectedIds.
     */
    private final Map<CosmeticSlot, Integer> savedIds    = new EnumMap<>(CosmeticSlot.class);

    /**
     * Background texture for cachedBgId; it is rebuilt only when ClientUnlockedCosmetics reports a
     * different background id.
     */
    private ResourceLocation cachedBgRl;
    /**
     * -1 never matches a real id, so the first frame after init reloads the background and
     * reapplies the theme.
     */
    private int cachedBgId = -1;

    private final GuiNav nav = new GuiNav();

    /**
     * Degrees about the vertical axis applied to the preview; mouse drags change it and nothing
     * resets it while the screen stays open.
     */
    private float   playerRotation = 0f;
    private boolean isDragging     = false;
    private int     lastDragX      = 0;

    /**
     * Left edge of the preview panel, 45% of the screen width; for a width of 400 it is 180.
     */
    private int rightPanelX;

    /**
     * Icon per slot. A stored null means the slot has no icon path, so the registry is not asked
     * again.
     */
    private final Map<CosmeticSlot, ResourceLocation> iconCache = new EnumMap<>(CosmeticSlot.class);

    private static final int C_WHITE  = 0xFFFFFFFF;

    private static final ResourceLocation TEX_BG =
        new ResourceLocation("crow", "textures/gui/bg_cosmeticos.png");

    /**
     * These colours are not final because applyTheme overwrites them. The values here are used
     * only until a theme is applied in init.
     */
    private int C_BG          = 0xFF0A0600;
    private int C_SECTION_HDR = 0xFF1A0B00;
    private int C_DIVIDER     = 0xFFCC5500;
    private int C_DIVIDER_LT  = 0xFFFF8833;
    private int C_ORANGE      = 0xFFFF6600;
    private int C_AMBER       = 0xFFDD4400;
    private int C_SAND        = 0xFFDDCC88;
    private int C_GRAY        = 0xFF997755;
    private int C_ITEM_BG     = 0xAA120800;
    private int C_ITEM_HOV    = 0xBB2A1000;
    private int C_ARROW_BG    = 0xCC1E0C00;
    private int C_ARROW_HOV   = 0xCC3A1800;
    private int C_BTN_SAVE    = 0xFF7A3300;
    private int C_BTN_SAVE_BD = 0xFFFF8833;
    private int C_BTN_NEUTRAL = 0xFF140800;
    private int C_BTN_HOV     = 0xCC3A1800;
    private int C_PANEL_OVL   = 0xCC0E0600;

    /**
     * Copies every colour of the chosen background theme into the fields the draw methods read, so
     * a background change also recolours the whole screen.
     */
    private void applyTheme(BgTheme t) {
        C_DIVIDER     = t.divider;
        C_DIVIDER_LT  = t.dividerLt;
        C_SECTION_HDR = t.sectionHdr;
        C_PANEL_OVL   = t.panelOverlay;
        C_ITEM_BG     = t.itemBg;
        C_ITEM_HOV    = t.itemHov;
        C_ARROW_BG    = t.arrowBg;
        C_ARROW_HOV   = t.arrowHov;
        C_BTN_SAVE    = t.btnSave;
        C_BTN_SAVE_BD = t.btnSaveBd;
        C_BTN_NEUTRAL = t.btnNeutral;
        C_BTN_HOV     = t.btnHov;
        C_ORANGE      = t.textAccent;
        C_AMBER       = t.textAmber;
        C_SAND        = t.textSand;
        C_GRAY        = t.textGray;
        C_BG          = t.bgFallback;
    }

    // Each entry: {x, y, w, h, action type, slot ordinal}
    private final List<int[]> clickRegions = new ArrayList<>();

    /**
     * Returning false keeps the game running while this screen is open.
     */
    @Override
    public boolean func_73868_f() { return false; }

    @Override
    public void func_73866_w_() {
        // Clearing both caches makes a reopened screen pick up icon or background changes made
        // while it was closed.
        iconCache.clear();
        cachedBgId = -1;
        rightPanelX = (int)(field_146294_l * 0.45f);

        // Asks the server for cosmetic data with a hash of the local config. Any failure is
        // swallowed so the screen still opens.
        try {
            mainRegistry.network.sendToServer(new PacketRequestCosmetics(CosmeticConfigLoader.getRawJsonHash()));
        } catch (Throwable ignored) {}

        EntityPlayer player = field_146297_k.field_71439_g;
        // Both maps start from the same values, so a reset right after opening changes nothing.
        for (CosmeticSlot slot : CosmeticSlot.values()) {
            int currentId = readClientId(player, slot);
            selectedIds.put(slot, currentId);
            savedIds.put(slot, currentId);
        }

        applyTheme(CosmeticRegistry.getBgTheme(ClientUnlockedCosmetics.getBgId()));
    }

    /**
     * Falls back to id 0 when there is no player, no stored parts, or the array is too short for
     * slot.index.
     */
    private int readClientId(EntityPlayer player, CosmeticSlot slot) {
        if (player == null) return 0;
        int[] parts = ClientModelPartsStorage.getModelParts(player);
        return (parts != null && parts.length > slot.index) ? parts[slot.index] : 0;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        { int _bid = ClientUnlockedCosmetics.getBgId(); if (cachedBgId != _bid) { applyTheme(CosmeticRegistry.getBgTheme(_bid)); } }
        // Regions come only from this frame's drawing, so a click always matches the layout the
        // user last saw.
        clickRegions.clear();

        final int W   = field_146294_l;
        final int H   = field_146295_m;
        final int TOP = 34;
        final int BOT = 30;

        rightPanelX = (int)(W * 0.45f);

        drawBackground(W, H);

        // Draws a one-pixel line every 5 pixels across the whole screen.
        for (int sy = 0; sy < H; sy += 5)
            func_73734_a(0, sy, W, sy + 1, 0x06FFFFFF);

        func_73734_a(0, 0, rightPanelX, H, C_PANEL_OVL);
        func_73734_a(rightPanelX - 1, 0, rightPanelX, H, C_DIVIDER);

        drawTitleBar(W, TOP, mouseX, mouseY);
        drawLeftPanel(mouseX, mouseY, W, H, TOP, BOT);
        drawRightPanel(mouseX, mouseY, W, H, TOP, BOT);
        drawBottomBar(mouseX, mouseY, W, H, BOT);

        // The base class draws any standard controls after the custom panels.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    private void drawTitleBar(int W, int TOP, int mouseX, int mouseY) {
        func_73734_a(0, 0, W, TOP, 0xDD060200);
        func_73734_a(0, TOP - 1, W, TOP, C_DIVIDER);

        String title = "PERSONALIZAÇÃO";
        int tx = (W - field_146289_q.func_78256_a(title)) / 2;
        field_146289_q.func_78276_b(title, tx + 1, 3, 0x88000000);
        field_146289_q.func_78276_b(title, tx,     2, C_DIVIDER_LT);

        String brand = "Northwind Realm";
        field_146289_q.func_78276_b(brand, (W - field_146289_q.func_78256_a(brand)) / 2, 11, C_AMBER);

        nav.draw(field_146289_q, W, 1, mouseX, mouseY,
            C_BTN_NEUTRAL, C_BTN_HOV, C_BTN_HOV, C_DIVIDER, C_DIVIDER_LT, C_AMBER, C_WHITE);
    }

    private void drawLeftPanel(int mouseX, int mouseY, int W, int H, int TOP, int BOT) {
        final int PX = 4;
        // The panel keeps a 4-pixel margin on both sides; with rightPanelX 180, PW is 172.
        final int PW = rightPanelX - PX * 2;
        int y = TOP + 4;

        y = drawSectionHeader(PX, y, PW, "VISUAL");
        for (CosmeticSlot slot : CosmeticSlot.visiveis()) {
            y = drawArrowItem(mouseX, mouseY, PX, y, PW, slot);
        }
    }

    /**
     * Returns the next free y: a 14-pixel bar plus a 2-pixel gap.
     */
    private int drawSectionHeader(int x, int y, int pw, String label) {
        func_73734_a(x, y, x + pw, y + 14, C_SECTION_HDR);
        func_73734_a(x, y, x + 3,  y + 14, C_DIVIDER);
        field_146289_q.func_78276_b(label, x + 7, y + 3, C_SAND);
        return y + 16;
    }

    /**
     * Lays out one 22-pixel row from right to left: the ">" button, a 70-pixel value label, the
     * "<" button, then an optional texture icon. With x 4 and pw 172, rightEdge is 172, rax is 158
     * and lax is 158 - 86 = 72. Each arrow adds a click region, with action 1 for next and 0 for
     * previous.
     */
    private int drawArrowItem(int mouseX, int mouseY, int x, int y, int pw, CosmeticSlot slot) {
        final int H  = 22;
        final int AH = 16;
        final int AW = 14;

        boolean rowHov = hover(mouseX, mouseY, x, y, pw, H);
        func_73734_a(x, y, x + pw, y + H, rowHov ? C_ITEM_HOV : C_ITEM_BG);
        func_73734_a(x, y + H - 1, x + pw, y + H, 0x33885533);

        drawSlotIcon(slot, x + 4, y + 4, 14, 14);
        field_146289_q.func_78276_b(slot.displayName, x + 22, y + 7, C_WHITE);

        int currentId = selectedIds.containsKey(slot) ? selectedIds.get(slot) : 0;
        String dispVal = CosmeticRegistry.labelForId(slot, currentId);

        final int slotOrd = slot.ordinal();

        int rightEdge = x + pw - 4;

        int rax = rightEdge -  AW;
        // Centres the 16-pixel arrows vertically in the row: (22 - 16) / 2 = 3.
        int ray = y + (H - AH) / 2;
        boolean rhov = hover(mouseX, mouseY, rax, ray, AW, AH);
        drawSmallBtn(rax, ray, AW, AH, rhov);
        func_73732_a(field_146289_q, ">", rax + 7, ray + 4, C_ORANGE);
        clickRegions.add(new int[]{rax, ray, AW, AH, 1, slotOrd});

        int valW = 70;
        int lax = rax - valW - 2 - AW;

        // Trims the label to 70 pixels first, so centring uses the trimmed width and long names
        // cannot overlap the arrows.
        String trimmed = field_146289_q.func_78269_a(dispVal, valW);
        int textX = lax + AW + 2 + (valW - field_146289_q.func_78256_a(trimmed)) / 2;
        field_146289_q.func_78276_b(trimmed, textX, y + 7, C_WHITE);

        {
            // Only definitions with a texture get a picture, drawn 22 pixels left of the "<"
            // button.
            CosmeticDefinition def = CosmeticRegistry.getById(currentId);
            if (def != null && def.temTextura()) {
                GuiRoupaPicker.desenharFrente(field_146297_k,def.texturasIcone(),lax-22,y+1,20,20);
            }
        }

        boolean lhov = hover(mouseX, mouseY, lax, ray, AW, AH);
        drawSmallBtn(lax, ray, AW, AH, lhov);
        func_73732_a(field_146289_q, "<", lax + 7, ray + 4, C_ORANGE);
        clickRegions.add(new int[]{lax, ray, AW, AH, 0, slotOrd});

        return y + H;
    }

    private void drawRightPanel(int mouseX, int mouseY, int W, int H, int TOP, int BOT) {
        int rw = W - rightPanelX;

        if (field_146297_k.field_71439_g != null) {
            // A quarter of the smaller panel dimension, but never below 20. For W 400 and H 240,
            // rw is 220 and the height is 176, so scale is 44.
            int scale = Math.max(20, Math.min(rw, H - TOP - BOT) / 4);
            renderPlayerPreview(rightPanelX + rw / 2, H - BOT - 25, scale);
        }

        String hint = "[ arraste para girar ]";
        int hw = field_146289_q.func_78256_a(hint);
        field_146289_q.func_78276_b(hint, rightPanelX + (rw - hw) / 2, H - BOT - 18, 0x33DDBB77);
    }

    /**
     * Both buttons are 20 pixels tall, centred in the 30-pixel bar. Reset uses action 2 and Save
     * uses action 3, and their slot value is unused.
     */
    private void drawBottomBar(int mouseX, int mouseY, int W, int H, int BOT) {
        int barY = H - BOT;
        func_73734_a(0, barY, W, H, 0xBB0A0600);
        func_73734_a(0, barY, W, barY + 1, C_DIVIDER);

        int bh = 20;
        int by = barY + (BOT - bh) / 2;

        final int RESET_W = 110;
        final int RESET_X = 8;
        boolean rHov = hover(mouseX, mouseY, RESET_X, by, RESET_W, bh);
        func_73734_a(RESET_X, by, RESET_X + RESET_W, by + bh, rHov ? C_BTN_HOV : C_BTN_NEUTRAL);
        drawBorder(RESET_X, by, RESET_W, bh, 0x88774422);
        func_73732_a(field_146289_q, "\u21ba Redefinir", RESET_X + RESET_W / 2, by + 6, C_GRAY);
        clickRegions.add(new int[]{RESET_X, by, RESET_W, bh, 2, 0});

        final int SAVE_W = 140;
        final int SAVE_X = (W - SAVE_W) / 2;
        boolean sHov = hover(mouseX, mouseY, SAVE_X, by, SAVE_W, bh);
        func_73734_a(SAVE_X, by, SAVE_X + SAVE_W, by + bh, sHov ? 0xCCAA4400 : C_BTN_SAVE);
        drawBorder(SAVE_X, by, SAVE_W, bh, C_BTN_SAVE_BD);
        func_73732_a(field_146289_q, "\u25a3 Salvar Cosméticos", SAVE_X + SAVE_W / 2, by + 6, C_WHITE);
        clickRegions.add(new int[]{SAVE_X, by, SAVE_W, bh, 3, 0});
    }

    /**
     * Swaps the player's model parts for the current picks and zeroes the body, head and pitch
     * angles so that only playerRotation turns the model. The finally block restores the angles
     * and the original parts even if rendering throws.
     */
    private void renderPlayerPreview(int x, int y, int scale) {
        EntityPlayer player = field_146297_k.field_71439_g;

        int[] origParts    = ClientModelPartsStorage.getModelParts(player);
        int[] previewParts = buildPreviewParts(origParts);
        ClientModelPartsStorage.setModelParts(player, previewParts);

        float savedYawOffset = player.field_70761_aq;
        float savedYaw       = player.field_70177_z;
        float savedPitch     = player.field_70125_A;
        float savedYawHead   = player.field_70759_as;
        float savedPrevYawHead = player.field_70758_at;

        player.field_70761_aq   = 0f;
        player.field_70177_z    = 0f;
        player.field_70125_A    = 0f;
        player.field_70759_as   = 0f;
        player.field_70758_at   = 0f;

        try {

            // Saves the enable and depth state so the depth test enabled here does not carry over
            // to later 2D drawing.
            GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);

            GL11.glEnable(GL11.GL_DEPTH_TEST);

            GL11.glDepthFunc(GL11.GL_LEQUAL);
            GL11.glDepthMask(true);
            // Clears depth left by earlier drawing so the model is not hidden by it.
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);

            GL11.glEnable(GL11.GL_COLOR_MATERIAL);

            GL11.glPushMatrix();
            // Z 50 lifts the model in front of the flat GUI quads.
            GL11.glTranslatef((float) x, (float) y, 50f);
            // Together with the 180-degree Z rotation, the net transform is scale on X and Z with
            // Y inverted. The model's upward Y then points up on screen, where GUI y grows
            // downward.
            GL11.glScalef(-scale, scale, scale);
            GL11.glRotatef(180f, 0f, 0f, 1f);

            RenderHelper.func_74519_b();
            GL11.glRotatef(playerRotation, 0f, 1f, 0f);
            GL11.glTranslatef(0f, player.field_70129_M, 0f);
            RenderManager.field_78727_a.field_78735_i = 180f;

            // Negative X scale mirrors the model, so the winding order is flipped while rendering
            GL11.glFrontFace(GL11.GL_CW);
            // Restoring counter-clockwise winding in finally keeps the flipped face order from
            // reaching later drawing.
            try {
                RenderManager.field_78727_a.func_147940_a(player, 0.0, 0.0, 0.0, 0f, 1f);
            } finally {
                GL11.glFrontFace(GL11.GL_CCW);
            }

            GL11.glPopMatrix();

            GL11.glPopAttrib();
        } finally {
            player.field_70761_aq   = savedYawOffset;
            player.field_70177_z    = savedYaw;
            player.field_70125_A    = savedPitch;
            player.field_70759_as   = savedYawHead;
            player.field_70758_at   = savedPrevYawHead;
            ClientModelPartsStorage.setModelParts(player, origParts);
        }

        // Turns off the lighting and normal rescaling left by the entity render, and turns off
        // texturing on the OpenGlHelper.field_77476_b unit. It then returns to field_77478_a for
        // the rest of the GUI.
        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }

    /**
     * The copy has length max(CosmeticSlot.COUNT, existing length), so extra entries beyond the
     * slots are kept. For example, with COUNT 4 and an existing length of 6, all 6 values are
     * copied and then indexes 0 to 3 are overwritten by the picks.
     */
    private int[] buildPreviewParts(int[] existing) {
        int maxLen = Math.max(CosmeticSlot.COUNT, existing != null ? existing.length : 0);
        int[] preview = new int[maxLen];
        if (existing != null)
            System.arraycopy(existing, 0, preview, 0, existing.length);
        for (CosmeticSlot slot : CosmeticSlot.values()) {
            Integer sel = selectedIds.get(slot);
            if (sel != null) preview[slot.index] = sel;
        }
        return preview;
    }

    /**
     * Draws the background texture as one quad over the whole screen. Any exception falls back to
     * a solid fill in the theme's fallback colour.
     */
    private void drawBackground(int W, int H) {
        try {
                int currentBgId = ClientUnlockedCosmetics.getBgId();
                if (cachedBgId != currentBgId) {
                    String name = CosmeticRegistry.getBgName(currentBgId);
                    cachedBgRl = new ResourceLocation("crow", "textures/gui/" + name + ".png");
                    cachedBgId = currentBgId;
                }
                // Uses the fixed default texture only while no background location has been built.
                field_146297_k.func_110434_K().func_110577_a(cachedBgRl != null ? cachedBgRl : TEX_BG);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(770, 771);
            GL11.glColor4f(1f, 1f, 1f, 1f);
            Tessellator t = Tessellator.field_78398_a;
            t.func_78382_b();
            t.func_78374_a(0, H, 0, 0, 1);
            t.func_78374_a(W, H, 0, 1, 1);
            t.func_78374_a(W, 0, 0, 1, 0);
            t.func_78374_a(0, 0, 0, 0, 0);
            t.func_78381_a();
        } catch (Exception e) {
            func_73734_a(0, 0, W, H, C_BG);
        }
    }

    /**
     * Draws the slot's icon, or a bordered placeholder box when there is no icon or binding fails.
     */
    private void drawSlotIcon(CosmeticSlot slot, int x, int y, int w, int h) {
        ResourceLocation icon = resolveIcon(slot);
        if (icon != null) {
            try {
                field_146297_k.func_110434_K().func_110577_a(icon);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(770, 771);
                GL11.glColor4f(1f, 1f, 1f, 1f);
                Tessellator t = Tessellator.field_78398_a;
                t.func_78382_b();
                t.func_78374_a(x,     y + h, 0, 0, 1);
                t.func_78374_a(x + w, y + h, 0, 1, 1);
                t.func_78374_a(x + w, y,     0, 1, 0);
                t.func_78374_a(x,     y,     0, 0, 0);
                t.func_78381_a();
                GL11.glDisable(GL11.GL_BLEND);
                return;
            } catch (Exception ignored) {
                // Removing the entry makes the next frame resolve the icon again instead of
                // reusing a failing location.
                iconCache.remove(slot);
            }
        }
        func_73734_a(x, y, x + w, y + h, 0x44220E00);
        func_73734_a(x, y, x + 1, y + h, C_DIVIDER);
        func_73734_a(x, y, x + w, y + 1, C_DIVIDER);
    }

    private ResourceLocation resolveIcon(CosmeticSlot slot) {
        if (iconCache.containsKey(slot)) return iconCache.get(slot);
        String path = CosmeticRegistry.getSlotIconPath(slot);
        if (path == null || path.isEmpty()) { iconCache.put(slot, null); return null; }
        ResourceLocation rl = new ResourceLocation("crow", path);
        iconCache.put(slot, rl);
        return rl;
    }

    private void drawSmallBtn(int x, int y, int w, int h, boolean hovered) {
        func_73734_a(x, y, x + w, y + h, hovered ? C_ARROW_HOV : C_ARROW_BG);
        drawBorder(x, y, w, h, C_DIVIDER);
    }

    private void drawBorder(int x, int y, int w, int h, int color) {
        func_73734_a(x,         y,         x + w, y + 1,         color);
        func_73734_a(x,         y + h - 1, x + w, y + h,         color);
        func_73734_a(x,         y,         x + 1, y + h,         color);
        func_73734_a(x + w - 1, y,         x + w, y + h,         color);
    }

    /**
     * The right and bottom edges are exclusive, so adjacent regions never both match one pixel.
     */
    private boolean hover(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) {
        if (button == 0) {
            if (nav.click(field_146297_k, mouseX, mouseY)) return;
            for (int[] r : clickRegions) {
                if (hover(mouseX, mouseY, r[0], r[1], r[2], r[3])) {
                    handleClick(r[4], r[5]);
                    return;
                }
            }
            // 30 matches the bottom bar height, so pressing Save or Reset never starts a drag.
            if (mouseX >= rightPanelX && mouseY < field_146295_m - 30) {
                isDragging = true;
                lastDragX  = mouseX;
                return;
            }
        }
        super.func_73864_a(mouseX, mouseY, button);
    }

    @Override
    protected void func_146273_a(int mouseX, int mouseY, int button, long timeSince) {
        if (isDragging && button == 0) {
            // 1.5 degrees per pixel; a 10-pixel drag to the right adds 15 degrees.
            playerRotation += (mouseX - lastDragX) * 1.5f;
            lastDragX = mouseX;
        }
    }

    @Override
    protected void func_146286_b(int mouseX, int mouseY, int state) {
        super.func_146286_b(mouseX, mouseY, state);
        // Only releasing the left button ends the drag.
        if (state == 0) isDragging = false;
    }

    /**
     * Types 0 and 1 step a slot back or forward, 2 resets to savedIds, and 3 saves. For the slot
     * types, slotOrdinal indexes CosmeticSlot.values().
     */
    private void handleClick(int type, int slotOrdinal) {
        switch (type) {
            case 0: cycleSlot(CosmeticSlot.values()[slotOrdinal], -1); break;
            case 1: cycleSlot(CosmeticSlot.values()[slotOrdinal], +1); break;
            case 2: { for (CosmeticSlot slot : CosmeticSlot.values()) selectedIds.put(slot, savedIds.get(slot)); } break;
            case 3: {
                // The ids are built before anything changes. The picks are then written into the
                // local model parts so the player shows them at once, become the new saved state,
                // go to the server, and the screen closes.
                int[] ids = buildIdsArray();
                ClientModelPartsStorage.setModelParts(field_146297_k.field_71439_g,
                        buildPreviewParts(ClientModelPartsStorage.getModelParts(field_146297_k.field_71439_g)));
                savedIds.putAll(selectedIds);
                mainRegistry.network.sendToServer(new PacketSaveCosmetics(ids));
                field_146297_k.func_147108_a(null);
            } break;
            case 4: field_146297_k.func_147108_a(null);
        }
    }

    /**
     * Finds the current id in the options, or uses index 0 if absent, and then steps with
     * wrap-around. With 3 options, index 0 and dir -1 gives ((0 - 1) % 3 + 3) % 3 = 2, the last
     * option. The call does nothing when there are no options.
     */
    private void cycleSlot(CosmeticSlot slot, int dir) {
        List<CosmeticDefinition> opts = optionsFor(slot);
        if (opts == null || opts.isEmpty()) return;
        int currentId = selectedIds.containsKey(slot) ? selectedIds.get(slot) : 0;
        int idx = 0;
        for (int i = 0; i < opts.size(); i++) { if (opts.get(i).id == currentId) { idx = i; break; } }
        idx = ((idx + dir) % opts.size() + opts.size()) % opts.size();
        selectedIds.put(slot, opts.get(idx).id);
    }

    /**
     * Starts from the cosmetics unlocked for this slot. A non-zero current id missing from that
     * list is appended, using the registry definition or a new one built from its name, so cycling
     * can start from and return to it.
     */
    private List<CosmeticDefinition> optionsFor(CosmeticSlot slot) {
        List<CosmeticDefinition> opts = new ArrayList<>(
            CosmeticRegistry.getAvailableFor(slot, ClientUnlockedCosmetics.getAll()));
        int cur = selectedIds.containsKey(slot) ? selectedIds.get(slot) : 0;
        if (cur != 0) {
            boolean present = false;
            for (CosmeticDefinition d : opts) if (d.id == cur) { present = true; break; }
            if (!present) {
                CosmeticDefinition found = null;
                for (CosmeticDefinition d : CosmeticRegistry.getAll(slot)) if (d.id == cur) { found = d; break; }
                opts.add(found != null ? found : new CosmeticDefinition(cur, CosmeticRegistry.nameForId(cur)));
            }
        }
        return opts;
    }

    /**
     * Unlike buildPreviewParts, the array is exactly COUNT long and holds only slot ids, with 0
     * for any slot that has no pick.
     */
    private int[] buildIdsArray() {
        int[] ids = new int[CosmeticSlot.COUNT];
        for (CosmeticSlot slot : CosmeticSlot.values()) {
            Integer sel = selectedIds.get(slot);
            ids[slot.index] = sel != null ? sel : 0;
        }
        return ids;
    }
}
