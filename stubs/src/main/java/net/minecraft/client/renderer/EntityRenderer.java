// Stand-in for Minecraft 1.7.10's net.minecraft.client.renderer.EntityRenderer: only the members the mods call.
package net.minecraft.client.renderer;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Mouse;

/** The frame: the world's entities, the HUD and the open screen, in the game's order; drawing does nothing. */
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

    /**
     * updateCameraAndRender: the world (each entity in render range through its renderer, then
     * RenderWorldLastEvent), then with no screen open the HUD's overlay events, else the screen at the mouse.
     */
    public void func_78480_b(float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e != null && mc.field_71451_h != null) renderWorld(mc, partialTicks);
        ScaledResolution res = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        if (mc.field_71462_r == null) {
            for (RenderGameOverlayEvent.ElementType type : RenderGameOverlayEvent.ElementType.values()) {
                if (!MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(partialTicks, res, type))) {
                    MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(partialTicks, res, type));
                }
            }
        } else {
            int x = Mouse.getX() * res.func_78326_a() / mc.field_71443_c;
            int y = res.func_78328_b() - Mouse.getY() * res.func_78328_b() / mc.field_71440_d - 1;
            mc.field_71462_r.func_73863_a(x, y, partialTicks);
        }
    }

    /** The camera follows the view entity; the client's own player stands for its server twin, and is drawn in third person only. */
    private static void renderWorld(Minecraft mc, float partialTicks) {
        Entity camera = mc.field_71451_h;
        RenderManager.field_78725_b = between(camera.field_70142_S, camera.field_70165_t, partialTicks);
        RenderManager.field_78726_c = between(camera.field_70137_T, camera.field_70163_u, partialTicks);
        RenderManager.field_78723_d = between(camera.field_70136_U, camera.field_70161_v, partialTicks);
        RenderManager.field_78727_a.field_78735_i = camera.field_70177_z;
        RenderManager.field_78727_a.field_78732_j = camera.field_70125_A;
        for (Object o : new ArrayList(mc.field_71441_e.field_72996_f)) {
            Entity e = (Entity) o;
            if (e instanceof EntityPlayer && e.func_70005_c_().equals(mc.field_71439_g.func_70005_c_())) e = mc.field_71439_g;
            if (e == camera && mc.field_71474_y.field_74320_O == 0) continue;
            double x = between(e.field_70142_S, e.field_70165_t, partialTicks) - RenderManager.field_78725_b;
            double y = between(e.field_70137_T, e.field_70163_u, partialTicks) - RenderManager.field_78726_c;
            double z = between(e.field_70136_U, e.field_70161_v, partialTicks) - RenderManager.field_78723_d;
            if (!e.func_70112_a(x * x + y * y + z * z)) continue;
            float yaw = e.field_70126_B + (e.field_70177_z - e.field_70126_B) * partialTicks;
            RenderManager.field_78727_a.func_147940_a(e, x, y, z, yaw, partialTicks);
        }
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
    }

    private static double between(double last, double now, float partialTicks) {
        return last + (now - last) * partialTicks;
    }
}
