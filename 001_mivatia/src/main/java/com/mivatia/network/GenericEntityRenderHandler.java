/*
 * Draws extra model parts whose ids are stored in the NBT of an entity's slot-1 stack (read
 * through func_71124_b(1)), plus an optional item named by a SheathItemID tag. Work is split over
 * two event handlers. onRenderWorldLast walks every loaded entity and draws only parts with alpha
 * below 1. onRenderLivingPost runs per entity and draws parts with alpha 1, then the item. Both
 * take the biped model from the NPC renderer by reflection, pose it with BipedPoseUtil, and build
 * the same camera-relative translation, yaw rotation and optional scale. Static fields cache the
 * reflected NPC scale lookup across all entities.
 */
package com.mivatia.network;

import com.mivatia.config.CrowClientConfig;
import com.mivatia.events.ClientEvents;
import com.mivatia.events.ItemRenderConfig;
import com.mivatia.items.CrowItem;
import com.mivatia.modelsParts.ModelCustomObjPart;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderLiving;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderWorldLastEvent;

import org.lwjgl.opengl.GL11;

/**
 * Renderiza as partes de modelo (e o item da bainha) guardadas no NBT das botas
 * das entidades.
 */
@SideOnly(Side.CLIENT)
public class GenericEntityRenderHandler {


    // Deslocamento vertical aplicado antes de posicionar a peça no corpo do biped.
    private static final float MODEL_Y_TRANSLATE = -1.4f;

    /**
     * This is read on every call, so a change to CrowClientConfig.renderDistance applies on the
     * next frame. Callers compare its square with func_70068_e; for example, 32 gives a limit of
     * 1024.
     */
    private static double renderRange() {
        return CrowClientConfig.renderDistance;
    }

    public static float offsetX = 0.4F;
    public static float offsetY = 0.7F;
    public static float offsetZ = -0.5F;
    public static float rotationX = 240.0f;
    public static float rotationY = -45.0f;
    public static float rotationZ = 180.0f;
    public static float scalef = 0.5F;

   
    /**
     * Runs once per frame after the world is drawn and does nothing without a client world. For
     * each living entity in range that has parts, it pushes a matrix at the entity's
     * camera-relative position and draws only the translucent parts.
     */
    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent evt) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null) return;

        float partialTicks = evt.partialTicks;
        double camX = RenderManager.field_78725_b;
        double camY = RenderManager.field_78726_c;
        double camZ = RenderManager.field_78723_d;
        double range = renderRange();

        for (Object obj : mc.field_71441_e.field_72996_f) {
            if (!(obj instanceof EntityLivingBase)) continue;
            EntityLivingBase entity = (EntityLivingBase) obj;

            // Entities are dropped if they fail func_70089_S, pass func_82150_aj, or lie beyond
            // the configured range.
            if (!entity.func_70089_S() || entity.func_82150_aj()) continue;
            if (mc.field_71439_g.func_70068_e(entity) > (range * range)) continue;

            // getPartsFromNBT returns an empty array when there is no tag or reading fails, so
            // those entities cost no GL work.
            int[] parts = getPartsFromNBT(entity);
            if (parts.length == 0) continue;

            // Each coordinate is interpolated from last tick to this tick, then the camera
            // position is subtracted. For example, last 10, current 11 and partial 0.25 give 10.25
            // before the camera offset.
            double x = interpolate(entity.field_70142_S, entity.field_70165_t, partialTicks) - camX;
            // Âncora a 0.9 da altura da entidade.
            double y = interpolate(entity.field_70137_T, entity.field_70163_u, partialTicks) - camY + entity.field_70131_O * 0.9;
            double z = interpolate(entity.field_70136_U, entity.field_70161_v, partialTicks) - camZ;

            // Every early continue below pops this matrix first, which keeps the GL stack balanced
            // for the rest of the frame.
            GL11.glPushMatrix();
            GL11.glTranslated(x, y, z);
            
            float yaw = interpolateRotation(entity.field_70760_ar, entity.field_70761_aq, partialTicks);
            // Converts body yaw into a GL turn about Y; a yaw of 30 gives a 150-degree rotation.
            GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);

            Render renderer = RenderManager.field_78727_a.func_78713_a(entity);
            // getMainModel returns a model only for the exact NPC renderer class, so all other
            // entities leave here or at the null check below.
            if (!(renderer instanceof RenderLiving)) {
                GL11.glPopMatrix();
                continue;
            }

            RenderLiving renderLiving = (RenderLiving) renderer;
            ModelBiped model = getMainModel(renderLiving);
            if (model == null) {
                GL11.glPopMatrix();
                continue;
            }

            // The biped is posed with this frame's partialTicks, so the limb angles read by
            // applyRefinedTransform match the current animation.
            BipedPoseUtil.pose(model, entity, partialTicks);
 
            // The result differs from 1 only when the stack carries FollowScale and the NPC
            // reports a positive modelSize.
            float npcScale = getFollowedScale(entity);
            if (npcScale != 1.0f) {
                GL11.glScalef(npcScale, npcScale, npcScale);
            }
 
            float pitchI = entity.field_70127_C + (entity.field_70125_A - entity.field_70127_C) * partialTicks;
 
            // Each id maps to a list of parts in ModelRegistry, and every part in the list is
            // drawn.
            for (int id : parts) {
                List<ModelCustomObjPart> modelList = ModelRegistry.get(id);
                if (modelList == null) continue;

                // Aqui só as peças translúcidas; as opacas são desenhadas em onRenderLivingPost.
                for (ModelCustomObjPart part : modelList) {
                    if (part == null || part.alpha >= 1.0F) continue;

                    GL11.glPushMatrix();
                    
                    // Parts named after a biped limb follow that limb through
                    // applyRefinedTransform. A "none" part uses modelOffset as a plain translation
                    // when it has at least three values, and otherwise draws at the anchor.
                    if (!"none".equals(part.bodyPart)) {
                        applyRefinedTransform(model, part.bodyPart, pitchI, entity.func_70093_af());
                    } else if (part.modelOffset.length >= 3) {
                        GL11.glTranslatef(part.modelOffset[0], part.modelOffset[1], part.modelOffset[2]);
                    }
                    
                    // 0.0625 is 1/16, the pixel-to-unit factor of model boxes.
                    part.func_78785_a(0.0625F);

                    GL11.glPopMatrix();
                }
            }
            GL11.glPopMatrix();
        }
    }

    /**
     * Opaque pass. It only proceeds for renderers whose class name is exactly the NPC renderer. It
     * draws alpha-1 parts attached to limbs, then the sheath item.
     */
    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post evt) {
	
        // The check is a class-name string comparison, so it needs no compiled reference to that
        // renderer class.
        if (!evt.renderer.getClass().getName().equals("noppes.npcs.client.renderer.RenderCustomNpc")) {
            return;
        }

        final EntityLivingBase entity = evt.entity;
		if (entity == null) return;

        if (!entity.func_70089_S()) return;
        if (entity.func_82150_aj()) return;
        
        final Minecraft mcClient = Minecraft.func_71410_x();
        final double range = renderRange();
        // Unlike the world pass, this path returns when there is no client player.
        if (mcClient.field_71439_g == null || mcClient.field_71439_g.func_70068_e(entity) > (range * range)) {
            return;
        }
		
        final int[] parts = getPartsFromNBT(entity);
        final int sheathId = getSheathItemIdFromBoots(entity);
        // The method exits only when there are no parts and getSheathItemIdFromBoots reported -1.
        if (parts.length == 0 && sheathId == -1) return;

        final RenderLiving renderLiving = (RenderLiving) evt.renderer;
        final ModelBiped biped = getMainModel(renderLiving);
        if (biped == null) return;

        // The partial tick is the value ClientEvents keeps in partialRenderTick.
        final float partialTicks = ClientEvents.partialRenderTick;
        BipedPoseUtil.pose(biped, entity, partialTicks);

        // This y has no 0.9 height offset. Parts are placed from the feet through
        // MODEL_Y_TRANSLATE and the limb transform instead.
        final double x = interpolate(entity.field_70142_S, entity.field_70165_t, partialTicks) - RenderManager.field_78725_b;
        final double y = interpolate(entity.field_70137_T, entity.field_70163_u, partialTicks) - RenderManager.field_78726_c;
        final double z = interpolate(entity.field_70136_U, entity.field_70161_v, partialTicks) - RenderManager.field_78723_d;
        final float yaw = interpolateRotation(entity.field_70760_ar, entity.field_70761_aq, partialTicks);
        final float npcScale = getFollowedScale(entity);

		GL11.glPushMatrix();
        
        GL11.glTranslated(x, y, z);

        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);

        if (npcScale != 1.0F) GL11.glScalef(npcScale, npcScale, npcScale);

        for (int id : parts) {
            List<ModelCustomObjPart> modelList = ModelRegistry.get(id);
            if (modelList == null) continue;

            for (ModelCustomObjPart model : modelList) {
                if (model == null || model.alpha < 1.0f) continue;
                GL11.glPushMatrix();
                // Together the two half turns negate X and Y and keep Z. This matches the
                // upside-down space biped boxes are built in, and MODEL_Y_TRANSLATE then shifts
                // the origin.
                GL11.glRotatef(180F, 1F, 0F, 0F);
                GL11.glRotatef(180F, 0F, 1F, 0F);
                GL11.glTranslatef(0.0F, MODEL_Y_TRANSLATE, 0.0F);
                if (!"none".equals(model.bodyPart)) {
                    // func_78794_c applies the limb's own pivot and rotation, so the part moves
                    // with it. An unknown name gives null, and the part is drawn at the shifted
                    // origin.
                    ModelRenderer part = getBodyPartRenderer(biped, model.bodyPart);
                    if (part != null) {
                        part.func_78794_c(0.0625F);
                    }
                } else if (model.modelOffset.length >= 3) {
                    GL11.glTranslatef(model.modelOffset[0], model.modelOffset[1], model.modelOffset[2]);
                }
				model.func_78785_a(1.0f);
                GL11.glPopMatrix();
            }
        }

        // The matrix is popped before the item because renderItemOnNpc rebuilds the same base
        // transform inside its own push and pop.
        GL11.glPopMatrix();

        // Only positive ids are drawn. A missing tag (-1) and a stored 0 are both skipped.
        if (sheathId > 0) {
            renderItemOnNpc(entity, biped, sheathId, x, y, z, yaw, npcScale);
        }
    }

    /**
     * Returns null unless the renderer is exactly the NPC renderer class. Otherwise it reads the
     * field originalBipedMain declared on that class's direct superclass, doing the reflection on
     * every call. Any failure prints the stack trace and returns null, and callers then skip the
     * entity.
     */
    private ModelBiped getMainModel(RenderLiving renderer) {
        try {
            if (!renderer.getClass().getName().equals("noppes.npcs.client.renderer.RenderCustomNpc")) {
                return null;
            }

            Field field = renderer.getClass().getSuperclass().getDeclaredField("originalBipedMain");
            field.setAccessible(true);
            return (ModelBiped) field.get(renderer);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves the id with Item.func_150899_d and accepts only CrowItem instances. It looks up a
     * transform by the stack's func_77977_a name and returns without touching GL if any step gives
     * nothing. It then repeats the entity transform, attaches to the body with func_78794_c at
     * 1/16, applies the configured scale, offset and X/Y/Z rotations, and draws through the game
     * item renderer.
     */
    private void renderItemOnNpc(EntityLivingBase entity, ModelBiped biped, int itemId, double x, double y, double z, float yaw, float npcScale) {
        Minecraft mc = Minecraft.func_71410_x();
		
        Item item = Item.func_150899_d(itemId);
        if (item == null) return;

        ItemStack sheathStack = new ItemStack(item);
		if (!(sheathStack.func_77973_b() instanceof CrowItem)) return;
        String itemName = sheathStack.func_77977_a();

        ItemRenderConfig.Transform t = ItemRenderConfig.getTransformForItemName(itemName);
        if (t == null) return;

        GL11.glPushMatrix();

        GL11.glTranslated(x, y, z);
        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        if (npcScale != 1.0F) GL11.glScalef(npcScale, npcScale, npcScale);

        GL11.glRotatef(180F, 1F, 0F, 0F);
        GL11.glRotatef(180F, 0F, 1F, 0F);
        GL11.glTranslatef(0.0F, MODEL_Y_TRANSLATE, 0.0F);
        biped.field_78115_e.func_78794_c(1f/16);
        // Scale is applied before the offset, so offsets are in scaled units; with scale 0.5,
        // offsetY 1 moves half a unit.
        GL11.glScalef(t.scale, t.scale, t.scale);
        GL11.glTranslatef(t.offsetX, t.offsetY, t.offsetZ);

        GL11.glRotatef(t.rotX, 1, 0, 0);
        GL11.glRotatef(t.rotY, 0, 1, 0);
        GL11.glRotatef(t.rotZ, 0, 0, 1);

        // Resets the colour to opaque white, so a tint left by earlier drawing does not carry into
        // the item.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        ItemRenderer itemRenderer = mc.field_71460_t.field_78516_c;
		itemRenderer.func_78443_a(entity, sheathStack, 0);

        GL11.glPopMatrix();
    }

    /**
     * Maps the six biped limb names to their renderers; "none" and any other string give null.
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
     * Reads count from the ModelParts compound and then part0 up to part(count-1); count 2 with
     * part0 5 and part1 9 gives {5, 9}. A missing tag gives an empty array. A negative count
     * throws and is caught, which also gives an empty array.
     */
    private int[] getPartsFromNBT(EntityLivingBase entity) {
        if (entity == null) return new int[0];
		
        try {
            ItemStack boots = entity.func_71124_b(1);

            if (boots != null && boots.func_77942_o()) {
                NBTTagCompound tag = boots.func_77978_p();

                if (tag.func_74764_b("ModelParts")) {
                    NBTTagCompound modelTag = tag.func_74775_l("ModelParts");
                    int count = modelTag.func_74762_e("count");

                    int[] parts = new int[count];
                    for (int i = 0; i < count; i++) {
                        parts[i] = modelTag.func_74762_e("part" + i);
                    }
                    return parts;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new int[0];
    }

    // Segue a escala do NPC (display.modelSize) quando as botas têm a flag FollowScale.
    private float getFollowedScale(EntityLivingBase entity) {
        // Any exception while reading the stack or the NPC leaves the scale at 1.
        try {
            ItemStack boots = entity.func_71124_b(1);
            boolean followScale = boots != null
                    && boots.func_77942_o()
                    && boots.func_77978_p().func_74767_n("FollowScale");
            if (!followScale) return 1.0F;

            return getNpcModelScale(entity);
        } catch (Exception e) {
        }
        return 1.0F;
    }

    /**
     * Shared by every entity. Once set, the reflection lookup is never attempted again in this
     * class.
     */
    private static boolean npcScaleLookupFailed = false;
    /**
     * Both Field objects are resolved from the first entity and display that reach
     * getNpcModelScale, and are reused for all later calls.
     */
    private static java.lang.reflect.Field npcDisplayField = null;
    private static java.lang.reflect.Field npcModelSizeField = null;

    /**
     * Reads the public fields display and then modelSize by reflection and divides by 5: modelSize
     * 5 gives 1.0, 10 gives 2.0, and 0 or less gives 1. Any Throwable turns the lookup off for
     * good.
     */
    private static float getNpcModelScale(EntityLivingBase entity) {
        if (npcScaleLookupFailed) return 1.0F;
        try {
            if (npcDisplayField == null) {
                npcDisplayField = entity.getClass().getField("display");
            }
            Object display = npcDisplayField.get(entity);
            if (display == null) return 1.0F;

            if (npcModelSizeField == null) {
                npcModelSizeField = display.getClass().getField("modelSize");
            }
            int size = npcModelSizeField.getInt(display);
            return size > 0 ? size / 5.0F : 1.0F;
        } catch (Throwable t) {
            // Desiste da reflection nas próximas chamadas.
            if (!npcScaleLookupFailed) {
                npcScaleLookupFailed = true;
            }
            return 1.0F;
        }
    }

    /**
     * Returns -1 when there is no entity, stack, tag or SheathItemID key, or when reading fails.
     * Otherwise it returns the stored int, which can be 0 or negative.
     */
    private int getSheathItemIdFromBoots(EntityLivingBase entity) {
        if (entity == null) return -1;
        try {
            ItemStack boots = entity.func_71124_b(1);
            if (boots == null || !boots.func_77942_o()) return -1;

            NBTTagCompound tag = boots.func_77978_p();
            if (!tag.func_74764_b("SheathItemID")) return -1;

            return tag.func_74762_e("SheathItemID");
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Linear blend; partial 0 returns last and 1 returns curr.
     */
    private double interpolate(double last, double curr, float partial) {
        return last + (curr - last) * partial;
    }
	
    private float interpolate(float last, float curr, float partial) {
        return last + (curr - last) * partial;
    }
	
    /**
     * Wraps the difference into [-180, 180) so the blend takes the short way round. For last 170
     * and curr -170, diff -340 becomes 20, and partial 0.5 gives 180.
     */
    private float interpolateRotation(float last, float curr, float partial) {
        float diff = curr - last;
		
        while (diff < -180.0F) diff += 360.0F;
        while (diff >= 180.0F) diff -= 360.0F;
		
        return last + partial * diff;
    }

    /**
     * Aplica a transformação do corpo do biped e depois a da peça indicada.
     */
    private void applyRefinedTransform(ModelBiped biped, String partName, float pitch, boolean sneaking) {
        // A null biped or an unknown part name returns before any GL call, so the caller draws the
        // part at the entity anchor.
        if (biped == null) return;

        ModelRenderer part = null;

        switch (partName) {
            case "bipedHead":
                part = biped.field_78116_c;
                break;
            case "bipedBody":
                part = biped.field_78115_e;
                break;
            case "bipedRightArm":
                part = biped.field_78112_f;
                break;
            case "bipedLeftArm":
                part = biped.field_78113_g;
                break;
            case "bipedRightLeg":
                part = biped.field_78123_h;
                break;
            case "bipedLeftLeg":
                part = biped.field_78124_i;
                break;
        }

        if (part == null) return;

        // Rotation points are stored in pixels, so dividing by 16 gives units; a body
        // rotationPointY of 12 becomes 0.75.
        GL11.glTranslatef(
                biped.field_78115_e.field_78800_c / 16.0F,
                biped.field_78115_e.field_78797_d / 16.0F,
                biped.field_78115_e.field_78798_e / 16.0F
        );

        // Angles are stored in radians and converted to degrees. The body applies Z, then Y, then
        // the negated X angle.
        GL11.glRotatef(biped.field_78115_e.field_78808_h * 180.0F / (float)Math.PI, 0,0,1);
        GL11.glRotatef(biped.field_78115_e.field_78796_g * 180.0F / (float)Math.PI, 0,1,0);
        GL11.glRotatef(-biped.field_78115_e.field_78795_f * 180.0F / (float)Math.PI, 1,0,0);

        // Pivô da peça.
        GL11.glTranslatef(
                part.field_78800_c / 16.0F,
                part.field_78797_d / 16.0F,
                part.field_78798_e / 16.0F
        );

        GL11.glRotatef(part.field_78808_h * 180.0F / (float)Math.PI, 0,0,1);

        // For the right arm the X and Y angles are negated; every other limb uses them as stored.
        if ("bipedRightArm".equals(partName)) {
            GL11.glRotatef(-part.field_78795_f * 180.0F / (float)Math.PI, 1,0,0);
            GL11.glRotatef(-part.field_78796_g * 180.0F / (float)Math.PI, 0,1,0);
        } else {
            GL11.glRotatef(part.field_78795_f * 180.0F / (float)Math.PI, 1,0,0);
            GL11.glRotatef(part.field_78796_g * 180.0F / (float)Math.PI, 0,1,0);
        }

        // This runs after the limb rotation, so the sneak drop of 0.125 is along the rotated Y
        // axis.
        if (sneaking) {
            GL11.glTranslatef(0.0F, -0.125F, 0.0F);
        }
    }
}
