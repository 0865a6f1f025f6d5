/*
 * Renders a projectile entity as two nested glowing domes, flipped and drawn again to close them
 * into spheres, using additive blending with depth writes off. GL state is saved before the draw
 * and restored after it, so these settings do not carry over to other renderers.
 */
package com.mivatia.mecha;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Tiro de canhao: "clara" de energia (esfera emissiva com nucleo
 * brilhante). Sem textura — tudo em cores/blend aditivo.
 */
@SideOnly(Side.CLIENT)
public class RenderTiroMecha extends Render {

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        GL11.glPushMatrix();
        GL11.glTranslated(x, y, z);
        GL11.glPushAttrib(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_CULL_FACE);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        // Without depth writes, the inner core stays visible through the outer halo drawn first.
        GL11.glDepthMask(false);
        Tessellator t = Tessellator.field_78398_a;

        t.func_78382_b();
        MechaGeo.cupula(t, 0.32, 0, 0, 0, 0xFFC040, 160);    // halo externo
        // With additive blending, the order in which halo and core are drawn does not change the
        // final color.
        MechaGeo.cupula(t, 0.18, 0, 0, 0, 0xFFF6D0, 230);    // nucleo
        t.func_78381_a();

        // traseira fechada (esfera inteira, visivel de qualquer angulo)
        GL11.glRotatef(180F, 1, 0, 0);
        t.func_78382_b();
        MechaGeo.cupula(t, 0.32, 0, 0, 0, 0xFFC040, 160);
        MechaGeo.cupula(t, 0.18, 0, 0, 0, 0xFFF6D0, 230);
        t.func_78381_a();

        // Popping the attributes restores texture, lighting, culling, blend and depth mask before
        // the matrix pop undoes the translate and flip.
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }

    @Override
    protected ResourceLocation func_110775_a(Entity p_110775_1_) {
        // Returns no texture; the spheres are colored only.
        return null;
    }
}
