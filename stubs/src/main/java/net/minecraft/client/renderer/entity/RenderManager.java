// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.entity.RenderManager: only the members the mods call.
package net.minecraft.client.renderer.entity;

import cpw.mods.fml.client.registry.RenderingRegistry;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

public class RenderManager {
    /** instance */
    public static RenderManager field_78727_a = new RenderManager();
    /** renderPosX, renderPosY, renderPosZ: the camera position */
    public static double field_78725_b, field_78726_c, field_78723_d;
    /** playerViewY */
    public float field_78735_i;
    /** playerViewX */
    public float field_78732_j;
    private Render playerRenderer;

    /** getEntityRenderObject: the renderer registered for the entity's class (players get a RenderPlayer) */
    public Render func_78713_a(Entity entity) {
        Render r = RenderingRegistry.getRenderer(entity.getClass());
        if (r == null && entity instanceof EntityPlayer) {
            if (playerRenderer == null) {
                playerRenderer = new RenderPlayer();
                playerRenderer.field_76990_c = this;
            }
            r = playerRenderer;
        }
        return r;
    }

    /** renderEntityWithPosYaw: calls the entity's renderer (which draws nothing) */
    public boolean func_147940_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        Render r = func_78713_a(entity);
        if (r == null) return false;
        r.func_76986_a(entity, x, y, z, yaw, partialTicks);
        return true;
    }
}
