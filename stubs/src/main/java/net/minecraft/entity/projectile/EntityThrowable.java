// Stand-in for Minecraft 1.7.10's net.minecraft.entity.projectile.EntityThrowable: only the members the mods call.
package net.minecraft.entity.projectile;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;

/**
 * A thrown projectile: moves by its motion each tick (losing some speed and falling by its
 * gravity), calls onImpact when its path meets a living entity other than its thrower, and
 * is removed after 1200 ticks. The stand-in world has no blocks to hit.
 */
public abstract class EntityThrowable extends Entity {
    private static final int MAX_AGE = 1200;
    private EntityLivingBase thrower;

    public EntityThrowable(World world) {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    /** Thrown by an entity: starts at its eyes and flies where it looks at speed 1.5. */
    public EntityThrowable(World world, EntityLivingBase thrower) {
        super(world);
        this.thrower = thrower;
        func_70105_a(0.25F, 0.25F);
        func_70012_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e(), thrower.field_70161_v,
                thrower.field_70177_z, thrower.field_70125_A);
        Vec3 look = thrower.func_70040_Z();
        aim(look.field_72450_a, look.field_72448_b, look.field_72449_c, 1.5F, 1.0F);
    }

    /** Sets the motion along a direction, with a small random spread. */
    private void aim(double x, double y, double z, float speed, float spread) {
        double n = Math.sqrt(x * x + y * y + z * z);
        x = x / n + field_70146_Z.nextGaussian() * 0.0075D * spread;
        y = y / n + field_70146_Z.nextGaussian() * 0.0075D * spread;
        z = z / n + field_70146_Z.nextGaussian() * 0.0075D * spread;
        this.field_70159_w = x * speed;
        this.field_70181_x = y * speed;
        this.field_70179_y = z * speed;
    }

    protected void func_70088_a() {
    }

    /** getThrower */
    public EntityLivingBase func_85052_h() {
        return thrower;
    }

    /** getGravityVelocity */
    protected float func_70185_h() {
        return 0.03F;
    }

    /** onImpact */
    protected abstract void func_70184_a(MovingObjectPosition hit);

    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70173_aa > MAX_AGE) {
            func_70106_y();
            return;
        }
        Entity hit = null;
        if (!field_70170_p.field_72995_K) {
            double best = Double.MAX_VALUE;
            List list = field_70170_p.func_72839_b(this,
                    field_70121_D.func_72321_a(field_70159_w, field_70181_x, field_70179_y).func_72314_b(1.0D, 1.0D, 1.0D));
            for (Object o : list) {
                Entity e = (Entity) o;
                if (!(e instanceof EntityLivingBase) || e == thrower || !e.func_70067_L()) {
                    continue;
                }
                double t = pathEnters(e.field_70121_D, 0.3D);
                if (t >= 0.0D && t < best) {
                    best = t;
                    hit = e;
                }
            }
        }
        if (hit != null) {
            func_70184_a(new MovingObjectPosition(hit));
        }
        if (field_70128_L) {
            return;
        }
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        float drag = func_70090_H() ? 0.8F : 0.99F;
        field_70159_w *= drag;
        field_70181_x *= drag;
        field_70179_y *= drag;
        field_70181_x -= func_70185_h();
    }

    /**
     * Where (0..1) this tick's path from the position along the motion first enters the box
     * grown by a margin, or -1 if it misses.
     */
    private double pathEnters(AxisAlignedBB b, double grow) {
        double[] from = {field_70165_t, field_70163_u, field_70161_v};
        double[] step = {field_70159_w, field_70181_x, field_70179_y};
        double[] min = {b.field_72340_a - grow, b.field_72338_b - grow, b.field_72339_c - grow};
        double[] max = {b.field_72336_d + grow, b.field_72337_e + grow, b.field_72334_f + grow};
        double enter = 0.0D;
        double leave = 1.0D;
        for (int i = 0; i < 3; i++) {
            if (step[i] == 0.0D) {
                if (from[i] < min[i] || from[i] > max[i]) {
                    return -1.0D;
                }
                continue;
            }
            double t1 = (min[i] - from[i]) / step[i];
            double t2 = (max[i] - from[i]) / step[i];
            enter = Math.max(enter, Math.min(t1, t2));
            leave = Math.min(leave, Math.max(t1, t2));
        }
        return enter <= leave ? enter : -1.0D;
    }

    protected void func_70014_b(NBTTagCompound tag) {
    }

    protected void func_70037_a(NBTTagCompound tag) {
    }
}
