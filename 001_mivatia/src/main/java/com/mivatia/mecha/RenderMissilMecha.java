/*
 * Draws a projectile entity with no texture, aimed along its current velocity, as either a glowing
 * tracer or a missile with a flickering flame. The render call turns the model to the velocity
 * direction, saves GL state, fills one or two tessellator batches with shapes from MechaGeo, then
 * restores the state. The flag given to the constructor decides which shape is drawn.
 */
package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class RenderMissilMecha extends Render {

    /**
     * Fixed for each renderer instance: true draws the additive tracer, false draws the missile
     * body plus flame.
     */
    private final boolean bala;

    public RenderMissilMecha(boolean bala) {
        this.bala = bala;
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Yaw comes from the horizontal velocity and pitch from vertical over horizontal speed;
        // e.g. motion (1, 1.414, 1) gives h ≈ 1.414, giro 45° and inc 45°.
        double h = Math.sqrt(entity.field_70159_w * entity.field_70159_w + entity.field_70179_y * entity.field_70179_y);
        float giro = (float) Math.toDegrees(Math.atan2(entity.field_70159_w, entity.field_70179_y));
        float inc = (float) Math.toDegrees(Math.atan2(entity.field_70181_x, h));

        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glRotatef(giro, 0, 1, 0);
        // Pitch is negated so that, after the yaw turn, a rising projectile tips its +Z nose
        // upward.
        GL11.glRotatef(-inc, 1, 0, 0);
        // Saves the blend, depth-mask and enable flags, so the pop at the end undoes the texture,
        // lighting, culling and blend changes made below.
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        Tessellator t = Tessellator.field_78398_a;

        if (bala) {
            // tracer: nucleo amarelo + halo laranja, aditivo
            GL11.glEnable(GL11.GL_BLEND);
            // Additive blending: colors add to whatever is behind them, so overlapping layers get
            // brighter instead of hiding each other.
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            // With depth writes off, the translucent layers do not hide each other or geometry
            // drawn later.
            GL11.glDepthMask(false);
            t.func_78382_b();
            MechaGeo.caixa(t, 0.07, 0.07, 1.1, 0, 0, -0.4, 0xFFD34D, 220);
            MechaGeo.caixa(t, 0.14, 0.14, 0.5, 0, 0, -0.15, 0xFF9A2A, 120);
            t.func_78381_a();
        } else {
            // misseis: corpo metalico + ponta + aletas + chama
            t.func_78382_b();
            // The opaque parts go in their own batch before blending is turned on, so only the
            // flame is drawn additively.
            MechaGeo.cilindro(t, 0.07, 0.07, 0.42, 0, 0, 0.0, 8, 0xEEEEEE, 'z', 255);
            MechaGeo.cilindro(t, 0.0, 0.07, 0.16, 0, 0, 0.29, 8, 0xD23A2A, 'z', 255);
            MechaGeo.caixa(t, 0.26, 0.02, 0.10, 0, 0, -0.17, 0x3A3F47);
            MechaGeo.caixa(t, 0.02, 0.26, 0.10, 0, 0, -0.17, 0x3A3F47);
            t.func_78381_a();

            GL11.glEnable(GL11.GL_BLEND);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
            GL11.glDepthMask(false);
            t.func_78382_b();
            // The flame length pulses with the entity's tick counter, between 0.25 and 0.45.
            MechaGeo.cilindro(t, 0.06, 0, 0.35 + 0.1 * Math.sin(entity.field_70173_aa * 2.1), 0, 0, -0.38, 8,
                    0xFFB040, 'z', 220);
            t.func_78381_a();
        }

        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    @Override
    protected ResourceLocation func_110775_a(Entity p_110775_1_) {
        // No texture is used; all color comes from the vertex colors, with texturing disabled.
        return null;
    }
}
