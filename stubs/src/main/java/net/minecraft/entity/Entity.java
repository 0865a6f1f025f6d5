// Stand-in for Minecraft 1.7.10's net.minecraft.entity.Entity: only the members the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityEvent;

/** Anything that lives in a world: position, motion, box, riding, NBT. */
public abstract class Entity {
    private static int nextEntityId;

    private int entityId;
    /** entityUniqueID */
    protected UUID field_96093_i = UUID.randomUUID();
    private NBTTagCompound customEntityData;
    private final Map<String, IExtendedEntityProperties> extendedProperties =
            new HashMap<String, IExtendedEntityProperties>();
    private int fire;
    private int air = 300;
    private boolean sprinting;

    /** worldObj */
    public World field_70170_p;
    /** prevPosX, prevPosY, prevPosZ */
    public double field_70169_q, field_70167_r, field_70166_s;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** motionX, motionY, motionZ */
    public double field_70159_w, field_70181_x, field_70179_y;
    /** lastTickPosX, lastTickPosY, lastTickPosZ */
    public double field_70142_S, field_70137_T, field_70136_U;
    /** rotationYaw, rotationPitch */
    public float field_70177_z, field_70125_A;
    /** prevRotationYaw, prevRotationPitch */
    public float field_70126_B, field_70127_C;
    /** boundingBox: kept in step with the position and size */
    public AxisAlignedBB field_70121_D;
    /** onGround */
    public boolean field_70122_E;
    /** velocityChanged */
    public boolean field_70133_I;
    /** isDead */
    public boolean field_70128_L;
    /** yOffset */
    public float field_70129_M;
    /** width */
    public float field_70130_N = 0.6F;
    /** height */
    public float field_70131_O = 1.8F;
    /** fallDistance */
    public float field_70143_R;
    /** stepHeight */
    public float field_70138_W;
    /** noClip */
    public boolean field_70145_X;
    /** rand: seeded with the id the entity is about to get, so that a run repeats itself */
    protected Random field_70146_Z = new Random(nextEntityId);
    /** ticksExisted */
    public int field_70173_aa;
    /** hurtResistantTime */
    public int field_70172_ad;
    /** dataWatcher */
    protected DataWatcher field_70180_af;
    /** riddenByEntity */
    public Entity field_70153_n;
    /** ridingEntity */
    public Entity field_70154_o;
    /** preventEntitySpawning */
    public boolean field_70156_m;
    /** ignoreFrustumCheck */
    public boolean field_70158_ak;
    /** dimension */
    public int field_71093_bK;

    public Entity(World world) {
        this.entityId = nextEntityId++;
        this.field_70170_p = world;
        this.field_70180_af = new DataWatcher(this);
        func_70107_b(0.0D, 0.0D, 0.0D);
        func_70088_a();
        MinecraftForge.EVENT_BUS.post(new EntityEvent.EntityConstructing(this));
        for (IExtendedEntityProperties props : extendedProperties.values()) {
            props.init(this, world);
        }
    }

    /** entityInit */
    protected abstract void func_70088_a();

    /** readEntityFromNBT */
    protected abstract void func_70037_a(NBTTagCompound tag);

    /** writeEntityToNBT */
    protected abstract void func_70014_b(NBTTagCompound tag);

    /** getEntityId */
    public int func_145782_y() {
        return entityId;
    }

    /** setEntityId */
    public void func_145769_d(int id) {
        this.entityId = id;
    }

    /** getUniqueID */
    public UUID func_110124_au() {
        return field_96093_i;
    }

    /** Forge: the entity's own NBT data, kept with the entity. */
    public NBTTagCompound getEntityData() {
        if (customEntityData == null) {
            customEntityData = new NBTTagCompound();
        }
        return customEntityData;
    }

    /** Forge: attaches extended properties under a name. */
    public String registerExtendedProperties(String identifier, IExtendedEntityProperties properties) {
        extendedProperties.put(identifier, properties);
        return identifier;
    }

    /** Forge: the extended properties registered under a name, or null. */
    public IExtendedEntityProperties getExtendedProperties(String identifier) {
        return extendedProperties.get(identifier);
    }

    /** Forge: render pass hint; nothing is drawn in the stand-in. */
    public boolean shouldRenderInPass(int pass) {
        return pass == 0;
    }

    /** getCommandSenderName */
    public String func_70005_c_() {
        String name = EntityList.func_75621_b(this);
        return name != null ? name : "generic";
    }

    /** getEntityWorld */
    public World func_130014_f_() {
        return field_70170_p;
    }

    // ---- position and size ----

    /** setPosition: moves the entity and its box. */
    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
        double half = field_70130_N / 2.0F;
        double minY = y - field_70129_M;
        this.field_70121_D = AxisAlignedBB.func_72330_a(x - half, minY, z - half, x + half, minY + field_70131_O, z + half);
    }

    /** setSize */
    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    /** setLocationAndAngles */
    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.field_70169_q = this.field_70142_S = x;
        this.field_70167_r = this.field_70137_T = y;
        this.field_70166_s = this.field_70136_U = z;
        this.field_70126_B = this.field_70177_z = yaw;
        this.field_70127_C = this.field_70125_A = pitch;
        func_70107_b(x, y, z);
    }

    /** setPositionAndRotation2: the client's interpolated move; here it moves at once. */
    public void func_70056_a(double x, double y, double z, float yaw, float pitch, int increments) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw % 360.0F;
        this.field_70125_A = pitch % 360.0F;
    }

    /** setVelocity */
    public void func_70016_h(double x, double y, double z) {
        this.field_70159_w = x;
        this.field_70181_x = y;
        this.field_70179_y = z;
    }

    /** addVelocity */
    public void func_70024_g(double x, double y, double z) {
        this.field_70159_w += x;
        this.field_70181_x += y;
        this.field_70179_y += z;
    }

    /**
     * moveEntity: moves by the offset. The stand-in world's colliding boxes stop the
     * vertical part of the move (and set onGround when falling); there is no other physics.
     */
    public void func_70091_d(double dx, double dy, double dz) {
        if (!field_70145_X && dy != 0.0D && field_70170_p != null) {
            AxisAlignedBB b = field_70121_D;
            double wanted = dy;
            for (Object o : field_70170_p.func_72945_a(this, b.func_72321_a(0.0D, dy, 0.0D))) {
                AxisAlignedBB box = (AxisAlignedBB) o;
                if (dy < 0.0D && box.field_72337_e <= b.field_72338_b) {
                    dy = Math.max(dy, box.field_72337_e - b.field_72338_b);
                } else if (dy > 0.0D && box.field_72338_b >= b.field_72337_e) {
                    dy = Math.min(dy, box.field_72338_b - b.field_72337_e);
                }
            }
            field_70122_E = wanted < 0.0D && dy != wanted;
            if (dy != wanted) {
                field_70181_x = 0.0D;
            }
            if (field_70122_E) {
                field_70143_R = 0.0F;
            } else if (dy < 0.0D) {
                field_70143_R -= dy;
            }
        }
        func_70107_b(field_70165_t + dx, field_70163_u + dy, field_70161_v + dz);
    }

    /** getBoundingBox: the solid box others collide with (none by default). */
    public AxisAlignedBB func_70046_E() {
        return null;
    }

    /** getShadowSize */
    public float func_70053_R() {
        return field_70131_O / 2.0F;
    }

    /** getEyeHeight */
    public float func_70047_e() {
        return field_70131_O * 0.85F;
    }

    /** getYOffset: the height of a rider above its mount's seat. */
    public double func_70033_W() {
        return field_70129_M;
    }

    /** getMountedYOffset: the seat height. */
    public double func_70042_X() {
        return field_70131_O * 0.75D;
    }

    // ---- distances and looking ----

    /** getDistance */
    public double func_70011_f(double x, double y, double z) {
        double dx = field_70165_t - x;
        double dy = field_70163_u - y;
        double dz = field_70161_v - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** getDistanceToEntity */
    public float func_70032_d(Entity other) {
        return (float) func_70011_f(other.field_70165_t, other.field_70163_u, other.field_70161_v);
    }

    /** getDistanceSqToEntity */
    public double func_70068_e(Entity other) {
        double d = func_70011_f(other.field_70165_t, other.field_70163_u, other.field_70161_v);
        return d * d;
    }

    /** getLookVec */
    public Vec3 func_70040_Z() {
        return look(field_70177_z, field_70125_A);
    }

    /** A unit vector for a yaw and pitch in degrees (yaw 0 looks to +z, pitch 90 looks down). */
    static Vec3 look(float yaw, float pitch) {
        double y = Math.toRadians(yaw);
        double p = Math.toRadians(pitch);
        return Vec3.func_72443_a(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    // ---- state ----

    /** onUpdate: one tick; keeps the previous position and moves a rider along. */
    public void func_70071_h_() {
        this.field_70142_S = this.field_70169_q = field_70165_t;
        this.field_70137_T = this.field_70167_r = field_70163_u;
        this.field_70136_U = this.field_70166_s = field_70161_v;
        this.field_70126_B = field_70177_z;
        this.field_70127_C = field_70125_A;
        this.field_70173_aa++;
        if (fire > 0) {
            if (fire % 20 == 0 && field_70170_p != null && !field_70170_p.field_72995_K) {
                func_70097_a(DamageSource.field_76370_b, 1.0F);
            }
            fire--;
        }
        if (field_70154_o != null && field_70154_o.field_70128_L) {
            field_70154_o.field_70153_n = null;
            field_70154_o = null;
        }
        if (field_70153_n != null) {
            if (field_70153_n.field_70128_L || field_70153_n.field_70154_o != this) {
                field_70153_n = null;
            } else {
                func_70043_V();
            }
        }
    }

    /** updateRiderPosition */
    public void func_70043_V() {
        if (field_70153_n != null) {
            field_70153_n.func_70107_b(field_70165_t, field_70163_u + func_70042_X() + field_70153_n.func_70033_W(),
                    field_70161_v);
        }
    }

    /** mountEntity: rides the entity, or gets off with null. */
    public void func_70078_a(Entity mount) {
        if (mount == null) {
            if (field_70154_o != null) {
                Entity old = field_70154_o;
                func_70012_b(old.field_70165_t, old.field_70121_D.field_72338_b + old.field_70131_O, old.field_70161_v,
                        field_70177_z, field_70125_A);
                old.field_70153_n = null;
            }
            field_70154_o = null;
            return;
        }
        for (Entity e = mount; e != null; e = e.field_70154_o) {
            if (e == this) {
                return;
            }
        }
        if (field_70154_o != null) {
            field_70154_o.field_70153_n = null;
        }
        if (mount.field_70153_n != null) {
            mount.field_70153_n.field_70154_o = null;
        }
        field_70154_o = mount;
        mount.field_70153_n = this;
        mount.func_70043_V();
    }

    /** isRiding */
    public boolean func_70115_ae() {
        return field_70154_o != null;
    }

    /** interactFirst: a player right-clicks the entity. */
    public boolean func_130002_c(EntityPlayer player) {
        return false;
    }

    /** setDead */
    public void func_70106_y() {
        this.field_70128_L = true;
    }

    /** isEntityAlive */
    public boolean func_70089_S() {
        return !field_70128_L;
    }

    /** attackEntityFrom: plain entities take no damage. */
    public boolean func_70097_a(DamageSource source, float amount) {
        return false;
    }

    /** canBeCollidedWith */
    public boolean func_70067_L() {
        return false;
    }

    /** canBePushed */
    public boolean func_70104_M() {
        return false;
    }

    /** isInWater: the stand-in world has no water. */
    public boolean func_70090_H() {
        return false;
    }

    /** isSneaking */
    public boolean func_70093_af() {
        return false;
    }

    /** isSprinting */
    public boolean func_70051_ag() {
        return sprinting;
    }

    /** setSprinting */
    public void func_70031_b(boolean sprinting) {
        this.sprinting = sprinting;
    }

    /** isInvisible */
    public boolean func_82150_aj() {
        return false;
    }

    /** setFire: burns for some seconds, 1 damage a second. */
    public void func_70015_d(int seconds) {
        fire = Math.max(fire, seconds * 20);
    }

    /** setAir */
    public void func_70050_g(int air) {
        this.air = air;
    }

    /** handleHealthUpdate: a status byte from the world (effects only). */
    public void func_70103_a(byte status) {
    }

    /** getBrightnessForRender */
    public int func_70070_b(float partialTicks) {
        return 0xF000F0;
    }

    /** getBrightness */
    public float func_70013_c(float partialTicks) {
        return 1.0F;
    }

    /** isInRangeToRenderDist: within 64 times the box's mean edge */
    public boolean func_70112_a(double distanceSq) {
        AxisAlignedBB b = field_70121_D;
        double range = (b.field_72336_d - b.field_72340_a + b.field_72337_e - b.field_72338_b + b.field_72334_f - b.field_72339_c) / 3.0D * 64.0D;
        return distanceSq < range * range;
    }

    /** entityDropItem: drops a stack as an item entity at the feet (plus a height). */
    public EntityItem func_70099_a(ItemStack stack, float offsetY) {
        if (stack == null || stack.field_77994_a <= 0) {
            return null;
        }
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + offsetY, field_70161_v, stack);
        field_70170_p.func_72838_d(item);
        return item;
    }

    // ---- NBT ----

    /** writeToNBT: position, motion, rotation, ids, Forge data, then the entity's own data. */
    public void func_70109_d(NBTTagCompound tag) {
        tag.func_74782_a("Pos", doubles(field_70165_t, field_70163_u, field_70161_v));
        tag.func_74782_a("Motion", doubles(field_70159_w, field_70181_x, field_70179_y));
        tag.func_74782_a("Rotation", doubles(field_70177_z, field_70125_A));
        tag.func_74780_a("FallDistance", field_70143_R);
        tag.func_74768_a("Dimension", field_71093_bK);
        tag.func_74772_a("UUIDMost", field_96093_i.getMostSignificantBits());
        tag.func_74772_a("UUIDLeast", field_96093_i.getLeastSignificantBits());
        if (customEntityData != null) {
            tag.func_74782_a("ForgeData", customEntityData);
        }
        for (Map.Entry<String, IExtendedEntityProperties> e : extendedProperties.entrySet()) {
            NBTTagCompound sub = new NBTTagCompound();
            e.getValue().saveNBTData(sub);
            tag.func_74782_a(e.getKey(), sub);
        }
        func_70014_b(tag);
    }

    /** readFromNBT */
    public void func_70020_e(NBTTagCompound tag) {
        if (tag.func_74764_b("Pos")) {
            NBTTagCompound p = tag.func_74775_l("Pos");
            func_70012_b(p.func_74769_h("0"), p.func_74769_h("1"), p.func_74769_h("2"), field_70177_z, field_70125_A);
        }
        if (tag.func_74764_b("Motion")) {
            NBTTagCompound m = tag.func_74775_l("Motion");
            func_70016_h(m.func_74769_h("0"), m.func_74769_h("1"), m.func_74769_h("2"));
        }
        if (tag.func_74764_b("Rotation")) {
            NBTTagCompound r = tag.func_74775_l("Rotation");
            this.field_70126_B = this.field_70177_z = (float) r.func_74769_h("0");
            this.field_70127_C = this.field_70125_A = (float) r.func_74769_h("1");
        }
        this.field_70143_R = (float) tag.func_74769_h("FallDistance");
        this.field_71093_bK = tag.func_74762_e("Dimension");
        if (tag.func_74764_b("UUIDMost")) {
            field_96093_i = new UUID(tag.func_74763_f("UUIDMost"), tag.func_74763_f("UUIDLeast"));
        }
        if (tag.func_74764_b("ForgeData")) {
            customEntityData = tag.func_74775_l("ForgeData");
        }
        for (Map.Entry<String, IExtendedEntityProperties> e : extendedProperties.entrySet()) {
            if (tag.func_74764_b(e.getKey())) {
                e.getValue().loadNBTData(tag.func_74775_l(e.getKey()));
            }
        }
        func_70037_a(tag);
    }

    /** writeToNBTOptional: saves the entity with its id name, unless it is a rider or has no name. */
    public boolean func_70039_c(NBTTagCompound tag) {
        String name = EntityList.func_75621_b(this);
        if (field_70128_L || name == null || field_70154_o != null) {
            return false;
        }
        tag.func_74778_a("id", name);
        func_70109_d(tag);
        return true;
    }

    /** writeMountToNBT: saves the entity as a mount. */
    public boolean func_98035_c(NBTTagCompound tag) {
        String name = EntityList.func_75621_b(this);
        if (field_70128_L || name == null) {
            return false;
        }
        tag.func_74778_a("id", name);
        func_70109_d(tag);
        return true;
    }

    /** Numbers under keys "0", "1", ... (the stand-in's list of doubles). */
    private static NBTTagCompound doubles(double... values) {
        NBTTagCompound list = new NBTTagCompound();
        for (int i = 0; i < values.length; i++) {
            list.func_74780_a(String.valueOf(i), values[i]);
        }
        return list;
    }
}
