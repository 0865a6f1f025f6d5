/*
 * Draws an OBJ model in place of the flat icon for dropped and held items. The constructor builds
 * the model and texture locations from one file name and loads the model once. Each render binds
 * the current texture location, pushes a scale, rotation and offset chosen for third person or
 * first person, draws the whole model and pops the matrix, so changes to the GL state stay inside
 * the call.
 */
package com.mivatia.items;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.model.AdvancedModelLoader;
import net.minecraftforge.client.model.IModelCustom;

import org.lwjgl.opengl.GL11;

public class CrowItemRenderer implements IItemRenderer {
    /**
     * Models and textures share one folder.
     */
    private static final String MODEL_PATH = "crow:models/items/";
    private static final String TEXTURE_PATH = "crow:models/items/";

    private String fileName;
    private ResourceLocation modelLocation;
    private ResourceLocation textureLocation;
    private IModelCustom model;

    public CrowItemRenderer(String fileName) {
        this.fileName = fileName;
        this.modelLocation = new ResourceLocation(MODEL_PATH + fileName + ".obj");
        // The texture name is the file name with "TEX.png" added; "sword" becomes
        // crow:models/items/swordTEX.png.
        this.textureLocation = new ResourceLocation(TEXTURE_PATH + fileName + "TEX.png");
        this.model = AdvancedModelLoader.loadModel(modelLocation);
    }

    /**
     * The texture is bound again on every render, so a new path takes effect on the next frame.
     */
    public void setTex(String path) {
        this.textureLocation = new ResourceLocation(path);
    }

    public void setModel(String path) {
        this.modelLocation = new ResourceLocation(path);
    }

    @Override
    public boolean handleRenderType(ItemStack item, ItemRenderType type) {
        switch (type) {
            case ENTITY:
            case EQUIPPED:
            case EQUIPPED_FIRST_PERSON:
                return true;
            default:
                // Other types, such as the inventory slot, fall back to the normal icon.
                return false;
        }
    }

    @Override
    public boolean shouldUseRenderHelper(ItemRenderType itemRenderType, ItemStack itemStack,
                                         ItemRendererHelper rendererHelper) {
        return false;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack item, Object... data) {
        // Dropped and third-person items share one transform. First person uses a slightly bigger
        // scale and a different angle and offset.
        switch (type) {
            case ENTITY:
            case EQUIPPED:
                GL11.glPushMatrix();
                Minecraft.func_71410_x().field_71446_o.func_110577_a(textureLocation);
                GL11.glScalef(0.02F, 0.02F, 0.02F);
                GL11.glRotated(220.0d, 0.0d, 0.0d, 1.0d);
                GL11.glRotated(180.0d, 1.0d, 0.0d, 0.0d);
                GL11.glRotated(0.0d, 0.0d, 1.0d, 0.0d);
                // GL applies transforms in reverse order, so each vertex is first offset, then
                // rotated about X and Z, and finally scaled to 0.02.
                GL11.glTranslatef(-32.5f, 40.0f, 1.5f);
                model.renderAll();
                GL11.glPopMatrix();
                break;
            case EQUIPPED_FIRST_PERSON:
                GL11.glPushMatrix();
                Minecraft.func_71410_x().field_71446_o.func_110577_a(textureLocation);
                GL11.glScalef(0.025F, 0.025F, 0.025F);
                GL11.glRotated(200.0d, 0.0d, 0.0d, 1.0d);
                GL11.glRotated(180.0d, 1.0d, 0.0d, 0.0d);
                GL11.glRotated(0.0d, 0.0d, 1.0d, 0.0d);
                GL11.glTranslatef(-40.0f, 35.0f, 4.5f);
                model.renderAll();
                GL11.glPopMatrix();
                break;
        }

    }
}
