// Stand-in for Minecraft 1.7.10's net.minecraft.client.model.ModelRenderer: only the members the mods call.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

/** A model part: keeps its pivot, angles and children; drawing does nothing. */
public class ModelRenderer {
    /** rotationPointX, Y, Z */
    public float field_78800_c, field_78797_d, field_78798_e;
    /** rotateAngleX, Y, Z */
    public float field_78795_f, field_78796_g, field_78808_h;
    /** mirror */
    public boolean field_78809_i;
    /** showModel */
    public boolean field_78806_j = true;
    /** isHidden */
    public boolean field_78807_k;
    /** childModels (null until a child is added) */
    public List<ModelRenderer> field_78805_m;

    public ModelRenderer(ModelBase model) {
        model.field_78092_r.add(this);
    }

    /** setTextureOffset: no texture is kept */
    public ModelRenderer func_78784_a(int u, int v) {
        return this;
    }

    /** setTextureSize: no texture is kept */
    public ModelRenderer func_78787_b(int width, int height) {
        return this;
    }

    /** addBox (with inflation): no geometry is kept */
    public void func_78790_a(float x, float y, float z, int w, int h, int d, float inflate) {}

    /** setRotationPoint */
    public void func_78793_a(float x, float y, float z) {
        field_78800_c = x;
        field_78797_d = y;
        field_78798_e = z;
    }

    /** addChild */
    public void func_78792_a(ModelRenderer child) {
        if (field_78805_m == null) field_78805_m = new ArrayList<ModelRenderer>();
        field_78805_m.add(child);
    }

    /** render: draws nothing, but renders the children as the game does */
    public void func_78785_a(float scale) {
        if (field_78807_k || !field_78806_j || field_78805_m == null) return;
        // Walks a copy of the children; the game walks the list itself.
        for (ModelRenderer child : new ArrayList<ModelRenderer>(field_78805_m)) child.func_78785_a(scale);
    }

    /** postRender */
    public void func_78794_c(float scale) {}
}
