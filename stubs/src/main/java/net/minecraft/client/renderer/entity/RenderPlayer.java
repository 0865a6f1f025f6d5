// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RenderPlayer: only the members the mods call.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class RenderPlayer extends RendererLivingEntity {
    /** modelBipedMain */
    public ModelBiped field_77109_a;

    public RenderPlayer() {
        super(new ModelBiped(0.0F), 0.5F);
        field_77109_a = (ModelBiped) field_77045_g;
    }

    /** doRender: RenderPlayerEvent.Pre (cancelling it skips the player), the living render, then Post */
    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Unlike Minecraft, this sets no held-item, sneaking or bow-aiming pose on the model and
        // no sneaking height offset before the living render.
        EntityPlayer player = (EntityPlayer) entity;
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTicks))) return;
        super.func_76986_a(entity, x, y, z, yaw, partialTicks);
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTicks));
    }

    /** renderEquippedItems: the player's extras, with RenderPlayerEvent.Specials.Post */
    @Override
    protected void func_77029_c(EntityLivingBase entity, float partialTicks) {
        // Only Specials.Post is posted here; Minecraft posts Specials.Pre first, then draws head
        // item, cape and held item.
        MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Specials.Post((EntityPlayer) entity, this, partialTicks));
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return ((AbstractClientPlayer) entity).func_110306_p();
    }
}
