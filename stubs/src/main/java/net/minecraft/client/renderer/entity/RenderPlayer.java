// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RenderPlayer: only the members the mods call.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderPlayer extends RendererLivingEntity {
    /** modelBipedMain */
    public ModelBiped field_77109_a;

    public RenderPlayer() {
        super(new ModelBiped(0.0F), 0.5F);
        field_77109_a = (ModelBiped) field_77045_g;
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return ((AbstractClientPlayer) entity).func_110306_p();
    }
}
