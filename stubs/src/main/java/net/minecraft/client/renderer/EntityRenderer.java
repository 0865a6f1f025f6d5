// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.EntityRenderer: only the members the mods call.
package net.minecraft.client.renderer;

public class EntityRenderer {
    /** itemRenderer */
    public ItemRenderer field_78516_c = new ItemRenderer();
    /** thirdPersonDistance (set by reflection) */
    private float field_78490_B = 4.0F;
    /** thirdPersonDistanceTemp (set by reflection) */
    private float field_78491_C = 4.0F;

    /** disableLightmap */
    public void func_78483_a(double partialTicks) {}

    /** enableLightmap */
    public void func_78463_b(double partialTicks) {}
}
