/*
 * Supplies two client-only renderers: a living-entity renderer that draws the given model with one
 * fixed texture for every entity, and a nested renderer whose draw method does nothing at all.
 */
package com.mivatia.boss;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

@SideOnly(Side.CLIENT)
public class RenderCellMaxBoss extends RenderLiving {

    /**
     * Resolved in the crow domain; func_110775_a returns this same location whichever entity is
     * passed.
     */
    private static final ResourceLocation TEXTURA = new ResourceLocation("crow:textures/cellmax.png");

    public RenderCellMaxBoss(ModelBase modelo, float sombra) {
        // Model and shadow size go straight to RenderLiving unchanged.
        super(modelo, sombra);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entidade) {
        return TEXTURA;
    }

    /**
     * Renderer invisível: não desenha nada para a entidade.
     */
    @SideOnly(Side.CLIENT)
    public static class Invisivel extends Render {
        @Override
        public void func_76986_a(Entity entidade, double x, double y, double z, float yaw, float parcial) {
            // não desenha nada
        }

        @Override
        protected ResourceLocation func_110775_a(Entity entidade) {
            // Returns null because this renderer draws nothing that would need a texture.
            return null;
        }
    }
}
