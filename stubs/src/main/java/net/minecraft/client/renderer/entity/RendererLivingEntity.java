// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RendererLivingEntity: only the members the mods call.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class RendererLivingEntity extends Render {
    /** mainModel */
    protected ModelBase field_77045_g;

    public RendererLivingEntity(ModelBase model, float shadowSize) {
        field_77045_g = model;
        field_76989_e = shadowSize;
    }

    /**
     * doRender: RenderLivingEvent.Pre (cancelling it skips the entity), the main model (whose drawing does
     * nothing) at the entity's age, the extras, the name tag's Specials.Pre, then Post.
     */
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        EntityLivingBase living = (EntityLivingBase) entity;
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre(living, this, x, y, z))) return;
        if (field_77045_g != null) {
            field_77045_g.func_78088_a(entity, 0.0F, 0.0F, entity.field_70173_aa + partialTicks, 0.0F, 0.0F, 0.0625F);
        }
        func_77029_c(living, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Specials.Pre(living, this, x, y, z));
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post(living, this, x, y, z));
    }

    /** renderEquippedItems: the extras drawn with the model (none here) */
    protected void func_77029_c(EntityLivingBase entity, float partialTicks) {
    }
}
