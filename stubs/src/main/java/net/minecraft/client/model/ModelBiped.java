// Stand-in for Minecraft 1.7.10's net.minecraft.client.model.ModelBiped: only the members the mods call.
package net.minecraft.client.model;

public class ModelBiped extends ModelBase {
    /** bipedHead */
    public ModelRenderer field_78116_c;
    /** bipedBody */
    public ModelRenderer field_78115_e;
    /** bipedRightArm */
    public ModelRenderer field_78112_f;
    /** bipedLeftArm */
    public ModelRenderer field_78113_g;
    /** bipedRightLeg */
    public ModelRenderer field_78123_h;
    /** bipedLeftLeg */
    public ModelRenderer field_78124_i;
    /** heldItemLeft */
    public int field_78119_l;
    /** heldItemRight */
    public int field_78120_m;
    /** isSneak */
    public boolean field_78117_n;
    /** aimedBow */
    public boolean field_78118_o;

    public ModelBiped(float inflate) {
        field_78116_c = part(0.0F, 0.0F);
        field_78115_e = part(0.0F, 0.0F);
        field_78112_f = part(-5.0F, 2.0F);
        field_78113_g = part(5.0F, 2.0F);
        field_78123_h = part(-1.9F, 12.0F);
        field_78124_i = part(1.9F, 12.0F);
    }

    /** a part with its pivot (x, y, 0) */
    private ModelRenderer part(float x, float y) {
        ModelRenderer r = new ModelRenderer(this);
        r.func_78793_a(x, y, 0.0F);
        return r;
    }
}
