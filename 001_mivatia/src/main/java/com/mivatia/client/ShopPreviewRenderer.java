/*
 * Draws shop catalog cards and daily-offer thumbnails in unscaled screen coordinates, using the
 * fixed ARGB colours below. Both public draw methods follow the same order: background, border,
 * label, icon, price. Icons go through drawIcon, which either renders an item or block stack (for
 * an "item:" prefix) or binds a texture through IconWarmer and stretches it over a quad. Text is
 * centred and shortened by its measured width with formatting codes stripped, so the section-sign
 * codes put in front of labels don't count toward the width. findRef ties an offer slot to a
 * catalog item by searching every tab for a matching id.
 */
package com.mivatia.client;

import com.mivatia.shop.DailyOfferConfig;
import com.mivatia.shop.ShopDefinition;
import com.mivatia.shop.ShopGenericItem;
import com.mivatia.shop.ShopPrice;
import com.mivatia.shop.ShopTab;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Pinta previews de itens/ofertas da loja direto na UI (cartoes do catalogo e
 * miniaturas das ofertas diarias).
 *
 * Trabalha no espaco local da tela (sem escala), com labels abreviados para
 * caber em celulas pequenas.
 */
@SideOnly(Side.CLIENT)
public class ShopPreviewRenderer {

    /**
     * Opaque ARGB colours. C_ENTRY_H replaces the normal, featured or limited background whenever
     * a card or slot is hovered.
     */
    public static final int C_ENTRY     = 0xFF0D1E35;
    public static final int C_ENTRY_H   = 0xFF142840;
    public static final int C_FEATURED  = 0xFF6A3000;
    public static final int C_LIMITED   = 0xFF2A004A;
    public static final int C_BUY       = 0xFF1A5A2A;   // botao de preco
    public static final int C_SEP       = 0xFF203060;
    public static final int C_GRAY      = 0xFF7788A0;
    public static final int C_DISCOUNT  = 0xFFAA2222;
    public static final int C_WHITE     = 0xFFFFFFFF;

    private final Minecraft mc;
    /**
     * One item renderer per instance, reused by every drawItemIcon call.
     */
    private final RenderItem itemRenderer = new RenderItem();

    public ShopPreviewRenderer(Minecraft mc) {
        this.mc = mc;
    }

    private FontRenderer fr() {
        return mc.field_71466_p;
    }

    /**
     * Cartao de um item do catalogo: banner colorido com nome + badges,
     * area de imagem (icone real ou placeholder) e botao de preco na base.
     */
    public void drawItemCard(ShopGenericItem item, int x, int y, int w, int h,
                             boolean hover, String symbol) {
        // Featured wins over limited when both flags are set, and hover overrides both.
        int bg = item.isFeatured() ? C_FEATURED : item.isLimited() ? C_LIMITED : C_ENTRY;
        fill(x, y, x + w, y + h, hover ? C_ENTRY_H : bg);
        border(x, y, w, h, item.bannerColorInt());

        // banner (topo)
        int bannerH = 14;
        int btnH = 14;
        // The AND keeps the banner's RGB and clears every alpha bit outside 0x88, so the strip is
        // at most about half opaque. For example, 0xFF3366CC becomes 0x883366CC.
        fill(x + 1, y + 1, x + w - 1, y + bannerH, item.bannerColorInt() & 0x88FFFFFF);
        // Space kept free at the banner's right for the badges: 8 px for the star, 22 for LTD, 30
        // with both. For example, w=100 with both badges fits the name in 64 px, centred at x+35.
        int badgeReserve = (item.isFeatured() ? 8 : 0) + (item.isLimited() ? 22 : 0);
        String name = fit("\u00A7l" + safe(item.getName()), w - 6 - badgeReserve);
        // OR-ing 0xFF000000 forces full alpha, so the name stays opaque even though the banner
        // behind it was drawn translucent.
        centerColored(name, x + (w - badgeReserve) / 2, y + 3, item.bannerColorInt() | 0xFF000000);

        // badges do banner: estrela (destaque) e LTD (limitado), no canto
        int badgeX = x + w - 2;
        if (item.isFeatured()) {
            String s = "*";
            badgeX -= fr().func_78256_a(s) + 1;
            fr().func_78276_b("\u00A76" + s, badgeX, y + 3, 0xFFFFFF);
        }
        if (item.isLimited()) {
            String s = "LTD";
            badgeX -= fr().func_78256_a(s) + 2;
            fr().func_78276_b("\u00A7d" + s, badgeX, y + 3, 0xFFFFFF);
        }

        // area de imagem
        int imgX = x + 1;
        int imgY = y + bannerH;
        int imgW = w - 2;
        // Height left between the banner and the price button, e.g. h=80 gives 80-14-14-2 = 50.
        int imgH = h - bannerH - btnH - 2;
        String tex = item.getTexture();
        if (tex != null && !tex.isEmpty()) {
            drawIcon(tex, imgX, imgY, imgW, imgH);
        } else {
            // sem imagem: placeholder com a descricao do item
            fill(imgX, imgY, imgX + imgW, imgY + imgH, 0xFF0A1A2A);
            if (item.getDescription() != null && !item.getDescription().isEmpty()) {
                // The colour prefix is added after truncation, so only the description itself is
                // limited to imgW - 4.
                fr().func_78276_b("\u00A78" + truncate(item.getDescription(), imgW - 4),
                        imgX + 2, imgY + imgH / 2 - 4, 0xFFFFFF);
            }
        }

        // botao de preco (base)
        ShopPrice pri = item.getPrimaryPrice();
        int btnY = y + h - btnH;
        fill(x + 2, btnY, x + w - 2, y + h - 2, C_BUY);
        // A missing primary price shows as the symbol followed by 0; the button is still drawn.
        String price = "\u00A76" + safe(symbol) + (pri != null ? pri.getAmount() : 0L);
        centerColored(price, x + w / 2, btnY + 3, C_WHITE);
    }

    /** Miniatura de uma oferta diaria. */
    public void drawOfferSlot(DailyOfferConfig.OfferSlot slot, ShopDefinition def,
                              int x, int y, int w, int h, boolean hover, String symbol) {
        fill(x, y, x + w, y + h, hover ? C_ENTRY_H : C_ENTRY);
        border(x, y, w, h, C_SEP);

        // resolve nome, textura e preco exibido do slot
        String label = "";
        String tex = "";
        String priceStr = "";
        int disc = slot.getDiscountPercent();
        if (slot.isGenericItem()) {
            // The discount is applied only on this path, via discountedAmount on the catalog
            // item's primary price.
            ShopGenericItem it = findRef(def, slot.getRef());
            if (it != null) {
                label = it.getName();
                tex = it.getTexture();
                ShopPrice p = it.getPrimaryPrice();
                if (p != null) {
                    priceStr = "\u00A76" + safe(symbol)
                            + slot.discountedAmount(p.getAmount());
                }
            } else {
                // An id with no catalog match is shown as "?" plus the raw ref, instead of an
                // empty cell.
                label = "\u00A7c? " + safe(slot.getRef());
            }
        } else if (slot.isAccessory()) {
            // Accessory slots carry their own name, texture and price, and get no discount badge.
            label = slot.getName();
            tex = slot.getTexture();
            ShopPrice p = slot.getPrice();
            if (p != null) priceStr = "\u00A76" + safe(symbol) + p.getAmount();
        }

        centerColored(fit("\u00A7f" + safe(label), w - 4), x + w / 2, y + 2, C_WHITE);
        // Side of the square icon, leaving room for the label above and the price below. For
        // example, w=60 and h=70 gives min(52, 44) = 44; when the result is 0 or less, no icon is
        // drawn.
        int imgS = Math.min(w - 8, h - 26);
        if (imgS > 0 && tex != null && !tex.isEmpty()) {
            drawIcon(tex, x + (w - imgS) / 2, y + 12, imgS, imgS);
        }
        // The badge is right-aligned just under the label, and its box is sized from the text,
        // e.g. "-20%" plus 4 px of padding.
        if (disc > 0 && slot.isGenericItem()) {
            String d = "-" + disc + "%";
            fill(x + w - fr().func_78256_a(d) - 4, y + 11, x + w - 1, y + 20, C_DISCOUNT);
            fr().func_78276_b("\u00A7f" + d, x + w - fr().func_78256_a(d) - 2, y + 12, 0xFFFFFF);
        }
        if (!priceStr.isEmpty()) {
            centerColored(priceStr, x + w / 2, y + h - 10, C_WHITE);
        }
    }

    /** Acha o item referenciado por uma oferta (por id). */
    public static ShopGenericItem findRef(ShopDefinition def, String ref) {
        // Null input gives null. When ids repeat, the first match in tab order and then item order
        // wins.
        if (def == null || ref == null) return null;
        for (ShopTab tab : def.getTabs()) {
            for (ShopGenericItem it : tab.getItems()) {
                if (ref.equals(it.getId())) return it;
            }
        }
        return null;
    }

    // ======================================================================
    // helpers de desenho
    // ======================================================================

    private void fill(int x1, int y1, int x2, int y2, int color) {
        Gui.func_73734_a(x1, y1, x2, y2, color);
    }

    /**
     * Four 1-px strips inside the rectangle's own edges: top, bottom, left, right.
     */
    private void border(int x, int y, int w, int h, int color) {
        fill(x, y, x + w, y + 1, color);
        fill(x, y + h - 1, x + w, y + h, color);
        fill(x, y, x + 1, y + h, color);
        fill(x + w - 1, y, x + w, y + h, color);
    }

    private void centerColored(String s, int cx, int y, int color) {
        // The width is measured with codes stripped, so prefixes like the bold code don't push the
        // text off centre. The left x is cx minus half that width.
        fr().func_78276_b(s, cx - fr().func_78256_a(stripCodes(s)) / 2, y, color);
    }

    /**
     * Drops trailing characters until the stripped width fits. It never goes below two characters,
     * so a very narrow maxPx can still return text wider than maxPx.
     */
    private String fit(String s, int maxPx) {
        if (fr().func_78256_a(stripCodes(s)) <= maxPx) return s;
        while (s.length() > 2 && fr().func_78256_a(stripCodes(s)) > maxPx) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Unlike fit, this measures the raw string, codes included. It keeps at least one character,
     * and null becomes "".
     */
    private String truncate(String s, int maxPx) {
        if (s == null) return "";
        while (s.length() > 1 && fr().func_78256_a(s) > maxPx) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static String stripCodes(String s) {
        // The regex removes each section sign together with the one character after it.
        return s == null ? "" : s.replaceAll("\u00A7.", "");
    }

    private static String safe(String s) {
        return s == null ? "" : s;
    }

    /**
     * An "item:" icon is drawn as a square of the smaller side, centred in the area. Any other
     * path is resolved and stretched to the full w×h. Any Throwable is swallowed, so a bad icon
     * leaves the area empty.
     */
    private void drawIcon(String icon, int x, int y, int w, int h) {
        try {
            if (icon == null || icon.isEmpty()) return;
            if (icon.startsWith("item:")) {
                ItemStack stack = stackFromId(icon.substring("item:".length()));
                if (stack != null) {
                    int side = Math.min(w, h);
                    drawItemIcon(stack, x + (w - side) / 2, y + (h - side) / 2, side);
                }
                return;
            }
            bindAndDrawTexture(resolveTexture(icon), x, y, w, h);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Parses "name@meta". A meta that isn't a number stays 0. The name is looked up in the item
     * registry first, then in the block registry. For example, "minecraft:stone@2" gives a stack
     * of one with meta 2 if either registry has it, otherwise null.
     */
    private ItemStack stackFromId(String body) {
        if (body == null) return null;
        body = body.trim();
        if (body.isEmpty()) return null;
        int meta = 0;
        int at = body.indexOf('@');
        if (at >= 0) {
            try {
                meta = Integer.parseInt(body.substring(at + 1).trim());
            } catch (Exception ignored) {
            }
            body = body.substring(0, at).trim();
        }
        Object o = Item.field_150901_e.func_82594_a(body);
        if (o instanceof Item) return new ItemStack((Item) o, 1, meta);
        o = Block.field_149771_c.func_82594_a(body);
        if (o instanceof Block) return new ItemStack((Block) o, 1, meta);
        return null;
    }

    private void drawItemIcon(ItemStack stack, int x, int y, int size) {
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        // The item renderer draws at 16 px, so the scale is size/16, e.g. 32 px gives 2.0.
        float sc = size / 16.0F;
        GL11.glScalef(sc, sc, sc);
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        RenderHelper.func_74520_c();
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        try {
            itemRenderer.func_82406_b(fr(), mc.func_110434_K(), stack, 0, 0);
        } catch (Throwable ignored) {
        }
        RenderHelper.func_74518_a();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();

        // Resets colour, lighting, depth test and texturing after the item render, so the flat GUI
        // fills and text drawn next aren't affected by state the item render left behind.
        GL11.glColor4f(1f, 1f, 1f, 1f);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private static String resolveTexture(String path) {
        // "url:" paths pass through unchanged, and "tex:" is stripped. A path with no colon gets
        // the "crow" domain, e.g. "icons/gem.png" becomes "crow:icons/gem.png".
        if (path.startsWith("url:")) return path; // ja e url completa
        if (path.startsWith("tex:")) path = path.substring("tex:".length());
        return path.contains(":") ? path : "crow:" + path;
    }

    private void bindAndDrawTexture(String resourcePath, int x, int y, int w, int h) {
        try {
            ResourceLocation loc = IconWarmer.paraDesenhar(resourcePath);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glColor4f(1f, 1f, 1f, 1f);
            mc.func_110434_K().func_110577_a(loc);
            // Maps the whole texture (UV 0..1) onto the w×h quad, so the image is stretched
            // whatever its aspect ratio.
            GL11.glBegin(GL11.GL_QUADS);
            GL11.glTexCoord2f(0f, 0f); GL11.glVertex2f(x, y);
            GL11.glTexCoord2f(0f, 1f); GL11.glVertex2f(x, y + h);
            GL11.glTexCoord2f(1f, 1f); GL11.glVertex2f(x + w, y + h);
            GL11.glTexCoord2f(1f, 0f); GL11.glVertex2f(x + w, y);
            GL11.glEnd();
            GL11.glColor4f(1f, 1f, 1f, 1f);
        } catch (Exception ignored) {
        }
    }
}
