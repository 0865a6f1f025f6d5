// Stand-in for Minecraft 1.7.10's net.minecraft.client.model.ModelBase: only the members the mods call.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public abstract class ModelBase {
    /** swingProgress */
    public float field_78095_p;
    /** isRiding */
    public boolean field_78093_q;
    /** isChild */
    public boolean field_78091_s = true;
    /** boxList: every ModelRenderer made for this model */
    public List<ModelRenderer> field_78092_r = new ArrayList<ModelRenderer>();

    /** render: draws nothing */
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scale) {}

    /** setRotationAngles */
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scale, Entity entity) {}
}
