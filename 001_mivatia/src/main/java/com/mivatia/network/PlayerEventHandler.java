/*
 * Client event listener. Each tick it requests an initial sync and starts an auth handshake once
 * per world, and it keeps the fullbright value applied. It draws each player's custom parts,
 * looked up by id in ModelRegistry, in two passes split by alpha: translucent parts after the
 * world with hand-built transforms, and opaque parts in the player's Specials.Post pass. On login
 * it sends a server-side player's stored parts to nearby players.
 */
package com.mivatia.network;

import com.mivatia.config.CrowClientConfig;
import com.mivatia.main.mainRegistry;
import com.mivatia.modelsParts.ModelCustomObjPart;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.ref.WeakReference;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public class PlayerEventHandler {
    
    /**
     * Holds the option value from before fullbright was switched on; gammaActive decides whether
     * the next change saves or restores it.
     */
    private static float savedGamma = 1.0f;
    private static boolean gammaActive = false;

    /** Mundo para o qual a sincronização inicial já foi solicitada;
     *  a sincronização é pedida uma vez a cada novo mundo. */
    private WeakReference<WorldClient> syncedWorld = new WeakReference<WorldClient>(null);

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase does the work, so it runs once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();

        boolean inWorld = mc.field_71441_e != null && mc.field_71439_g != null;
        if (!inWorld) {
            // Fora do mundo: esquece o mundo sincronizado e espera entrar de novo.
            syncedWorld.clear();
        } else {
            WorldClient current = mc.field_71441_e;
            // Compared by identity, so any new WorldClient instance triggers another request,
            // while the same instance does not.
            if (syncedWorld.get() != current) {
                // A weak reference, so remembering the last world does not stop it from being
                // collected.
                syncedWorld = new WeakReference<WorldClient>(current);
                try {
                    // Each call is wrapped so a failure does not break the tick; the world is
                    // already marked, so neither call is retried for it.
                    mainRegistry.network.sendToServer(new PacketRequestInitialSync());
                } catch (Throwable ignored) {}
                try { CrowAuthClient.beginHandshake(); }    catch (Throwable ignored) {}
            }
        }

        if (mc.field_71441_e == null) {
            return;
        }

        boolean want = CrowClientConfig.fullbright;
        // Switching on saves the current value and forces 10000. Switching off restores the saved
        // value. While it stays on, the value is forced again every tick, overriding changes made
        // elsewhere.
        if (want && !gammaActive) {
            savedGamma = mc.field_71474_y.field_74333_Y;
            mc.field_71474_y.field_74333_Y = 10000.0f;
            gammaActive = true;
        } else if (!want && gammaActive) {
            mc.field_71474_y.field_74333_Y = savedGamma;
            gammaActive = false;
        } else if (want) {
            mc.field_71474_y.field_74333_Y = 10000.0f;
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side player instances have stored parts to broadcast.
        if (event.player instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) event.player;
            int[] parts = ServerModelPartsStorage.getModelParts(player);

            PacketHelper.sendModelPartsToNearbyPlayers(
                parts,
                player,
                mainRegistry.modInstance
            );
        }
    }
    
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        EntityPlayer localPlayer = Minecraft.func_71410_x().field_71439_g;
        if (localPlayer == null) return;
        
        float partialTicks = event.partialTicks;
        
        for (Object obj : Minecraft.func_71410_x().field_71441_e.field_73010_i) {
            if (!(obj instanceof EntityPlayer)) continue;
            
            EntityPlayer player = (EntityPlayer) obj;
            
            // The local player is skipped only while field_74320_O is 0; in any other mode its own
            // parts are drawn.
            if (player.func_110124_au().equals(localPlayer.func_110124_au()) && 
                Minecraft.func_71410_x().field_71474_y.field_74320_O == 0) {
                continue;
            }
            
            if (player.func_82150_aj()) continue;
            
            double renderRange = CrowClientConfig.renderDistance;
            // The local player is exempt from the range check. Others are compared against the
            // squared range, so a range of 64 culls beyond a squared distance of 4096.
            if (!player.func_110124_au().equals(localPlayer.func_110124_au())) {
                if (localPlayer.func_70068_e(player) > renderRange * renderRange) {
                    continue;
                }
            }
            
            int[] parts = ClientModelPartsStorage.getModelParts(player);
            if (parts.length == 0) continue;
            
            // Interpolates between last-tick and current position: with partialTicks 0.25, a
            // player moving from x 10 to 12 is drawn at 10.5.
            double renderX = player.field_70142_S + 
                (player.field_70165_t - player.field_70142_S) * partialTicks;
            double renderZ = player.field_70136_U + 
                (player.field_70161_v - player.field_70136_U) * partialTicks;
            double renderY = player.field_70137_T + 
                (player.field_70163_u - player.field_70137_T) * partialTicks;
            
            float eyeHeight = player.func_70047_e();
            // Sneaking lowers the eye-height anchor by 0.08 before it is added to Y.
            if (player.func_70093_af()) {
                eyeHeight -= 0.08f;
            }
            renderY += eyeHeight;
            
            GL11.glPushMatrix();
            
            GL11.glTranslated(
                renderX - RenderManager.field_78725_b,
                renderY - RenderManager.field_78726_c,
                renderZ - RenderManager.field_78723_d
            );
            
            float bodyYaw = player.field_70760_ar + 
                (player.field_70761_aq - player.field_70760_ar) * partialTicks;
            // Turns the frame to the interpolated body yaw, so later offsets follow the body's
            // facing.
            GL11.glRotatef(180.0f - bodyYaw, 0.0f, 1.0f, 0.0f);
            
            // The renderer is cast to reach its biped, whose limb pivots and angles
            // applyRefinedTransform reads.
            RenderPlayer renderPlayer = (RenderPlayer)RenderManager.field_78727_a.func_78713_a(player);
            ModelBiped bipedModel = renderPlayer.field_77109_a;
            
            float pitch = player.field_70127_C + 
                (player.field_70125_A - player.field_70127_C) * partialTicks;
            float sneakOffset = player.func_70093_af() ? 0.125f : 0.0f;
            
            for (int id : parts) {
                List<ModelCustomObjPart> modelList = ModelRegistry.get(id);
                
                for (ModelCustomObjPart model : modelList) {
                    if (model == null) continue;
                    // Only parts with alpha below 1 are drawn here; onRenderPlayerSpecials takes
                    // the rest, so each non-null part falls in exactly one of the two passes.
                    if (model.alpha >= 1.0f) continue;
                    
                    GL11.glPushMatrix();
                    
                    // Limb-bound parts follow that limb's current pose. Parts with bodyPart "none"
                    // get only the sneak shift plus their own offset, and the offset applies only
                    // when it holds at least three values.
                    if (!"none".equals(model.bodyPart)) {
                        applyRefinedTransform(bipedModel, model.bodyPart, pitch, player.func_70093_af());
                    } else {
                        GL11.glTranslatef(0.0f, sneakOffset, 0.0f);
                        if (model.modelOffset.length >= 3) {
                            GL11.glTranslatef(model.modelOffset[0], model.modelOffset[1], model.modelOffset[2]);
                        }
                    }
                    
                    // 0.0625 is 1/16, converting model units to blocks.
                    model.func_78785_a(0.0625f);
                    
                    GL11.glPopMatrix();
                }
            }
            
            GL11.glPopMatrix();
        }
    }
    
    @SubscribeEvent
    @SideOnly(Side.CLIENT)
    public void onRenderPlayerSpecials(RenderPlayerEvent.Specials.Post event) {
        EntityPlayer player = event.entityPlayer;
        
        if (player.func_82150_aj()) return;
        
        int[] parts = ClientModelPartsStorage.getModelParts(player);
        if (parts.length == 0) return;
        
        ModelBiped biped = event.renderer.field_77109_a;
        
        for (int id : parts) {
            List<ModelCustomObjPart> modelList = ModelRegistry.get(id);
            
            for (ModelCustomObjPart model : modelList) {
                if (model == null) continue;
                // Mirror of the alpha check in onRenderWorldLast: this pass draws only opaque
                // parts.
                if (model.alpha < 1.0f) continue;
                
                GL11.glPushMatrix();
                
                // Free parts rotate by the raw field_70761_aq and take their offset. Limb parts
                // enter the limb's frame through its func_78794_c at 1/16 scale, and an unknown
                // limb leaves the frame unchanged.
                if ("none".equals(model.bodyPart)) {
                    GL11.glRotatef(player.field_70761_aq, 0.0f, 1.0f, 0.0f);
                    if (model.modelOffset.length >= 3) {
                        GL11.glTranslatef(model.modelOffset[0], model.modelOffset[1], model.modelOffset[2]);
                    }
                } else {
                    ModelRenderer part = getBodyPartRenderer(biped, model.bodyPart);
                    if (part != null) {
                        part.func_78794_c(0.0625f);
                    }
                }
                
                model.func_78785_a(1.0f);
                
                GL11.glPopMatrix();
            }
        }
    }
    
    /**
     * Maps a bodyPart name to its biped renderer field; "none" and unknown names both give null.
     */
    private ModelRenderer getBodyPartRenderer(ModelBiped biped, String partName) {
        switch (partName) {
            case "bipedHead": return biped.field_78116_c;
            case "bipedBody": return biped.field_78115_e;
            case "bipedRightArm": return biped.field_78112_f;
            case "bipedLeftArm": return biped.field_78113_g;
            case "bipedRightLeg": return biped.field_78123_h;
            case "bipedLeftLeg": return biped.field_78124_i;
            case "none": return null;
            default: return null;
        }
    }
    
    /**
     * Builds the limb frame by hand. It moves to the body pivot and applies the body's Z, Y and
     * negated X angles, then moves to the limb pivot and applies its angles. Pivots are divided by
     * 16 and radians become degrees, so 0.5 rad is about 28.6 degrees.
     */
    private void applyRefinedTransform(ModelBiped biped, String partName, float pitch, boolean sneaking) {
        ModelRenderer part = null;
        switch (partName) {
            case "bipedHead": part = biped.field_78116_c; break;
            case "bipedBody": part = biped.field_78115_e; break;
            case "bipedRightArm": part = biped.field_78112_f; break;
            case "bipedLeftArm": part = biped.field_78113_g; break;
            case "bipedRightLeg": part = biped.field_78123_h; break;
            case "bipedLeftLeg": part = biped.field_78124_i; break;
            // An unknown name returns before any transform, so the part is drawn in the player
            // frame alone.
            default: return;
        }
        
        if (part == null) return;
        
        GL11.glTranslatef(biped.field_78115_e.field_78800_c / 16.0f, 
                          biped.field_78115_e.field_78797_d / 16.0f, 
                          biped.field_78115_e.field_78798_e / 16.0f);
        GL11.glRotatef(biped.field_78115_e.field_78808_h * 180.0f / (float)Math.PI, 0.0f, 0.0f, 1.0f);
        GL11.glRotatef(biped.field_78115_e.field_78796_g * 180.0f / (float)Math.PI, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-biped.field_78115_e.field_78795_f * 180.0f / (float)Math.PI, 1.0f, 0.0f, 0.0f);
        
        GL11.glTranslatef(part.field_78800_c / 16.0f, 
                          part.field_78797_d / 16.0f, 
                          part.field_78798_e / 16.0f);
        GL11.glRotatef(part.field_78808_h * 180.0f / (float)Math.PI, 0.0f, 0.0f, 1.0f);
        
        // The right arm has both its X and Y angles negated, while every other limb uses them as
        // stored.
        if ("bipedRightArm".equals(partName)) {
            GL11.glRotatef(-part.field_78795_f * 180.0f / (float)Math.PI, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(-part.field_78796_g * 180.0f / (float)Math.PI, 0.0f, 1.0f, 0.0f);
        } else {
            GL11.glRotatef(part.field_78795_f * 180.0f / (float)Math.PI, 1.0f, 0.0f, 0.0f);
            GL11.glRotatef(part.field_78796_g * 180.0f / (float)Math.PI, 0.0f, 1.0f, 0.0f);
        }
    }
}
