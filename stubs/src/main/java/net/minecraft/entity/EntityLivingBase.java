// Stand-in for Minecraft 1.7.10's net.minecraft.entity.EntityLivingBase: only the members the mods call.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Vec3;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/**
 * A living entity: health from the max health attribute, damage with a short invulnerability,
 * Forge's attack/hurt/death events, equipment. Living entities only slide horizontally by their
 * motion.
 */
public abstract class EntityLivingBase extends Entity {
    // No field initializers here: Entity's constructor calls entityInit before they would run.
    private Map<IAttribute, IAttributeInstance> attributes;
    private ItemStack[] equipment;
    private float health;
    private float lastDamage;
    private int swingTicks;
    private EntityLivingBase revengeTarget;

    /** moveForward */
    public float field_70701_bs;
    /** moveStrafing */
    public float field_70702_br;
    /** isJumping */
    protected boolean field_70703_bu;
    /** limbSwing, prevLimbSwingAmount, limbSwingAmount */
    public float field_70754_ba, field_70722_aY, field_70721_aZ;
    /** attackTime */
    public int field_70724_aR;
    /** hurtTime */
    public int field_70737_aN;
    /** renderYawOffset, prevRenderYawOffset */
    public float field_70761_aq, field_70760_ar;
    /** rotationYawHead, prevRotationYawHead */
    public float field_70759_as, field_70758_at;

    public EntityLivingBase(World world) {
        super(world);
        func_110147_ax();
        func_70606_j(func_110138_aP());
        this.field_70156_m = true;
    }

    protected void func_70088_a() {
    }

    /** applyEntityAttributes: subclasses set their base values here. */
    protected void func_110147_ax() {
        func_110148_a(SharedMonsterAttributes.field_111267_a);
    }

    /** getEntityAttribute: the entity's instance of an attribute (made on first use). */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        if (attributes == null) {
            attributes = new HashMap<IAttribute, IAttributeInstance>();
        }
        IAttributeInstance inst = attributes.get(attribute);
        if (inst == null) {
            inst = new ModifiableAttributeInstance(attribute);
            attributes.put(attribute, inst);
        }
        return inst;
    }

    /** getHealth */
    public final float func_110143_aJ() {
        return health;
    }

    /** setHealth: kept between 0 and the max health. */
    public void func_70606_j(float value) {
        this.health = Math.max(0.0F, Math.min(value, func_110138_aP()));
    }

    /** getMaxHealth */
    public final float func_110138_aP() {
        return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    public boolean func_70089_S() {
        return !field_70128_L && health > 0.0F;
    }

    public boolean func_70067_L() {
        return !field_70128_L;
    }

    public boolean func_70104_M() {
        return !field_70128_L;
    }

    /**
     * attackEntityFrom: server side only. Posts LivingAttackEvent (cancel stops it); within
     * 10 ticks of a hit only the part above the last damage counts; posts LivingHurtEvent
     * (its amount is used), lowers the health and dies at 0.
     */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || field_70128_L || health <= 0.0F) {
            return false;
        }
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (field_70172_ad > 10) {
            if (amount <= lastDamage) {
                return false;
            }
            float extra = amount - lastDamage;
            lastDamage = amount;
            amount = extra;
        } else {
            lastDamage = amount;
            field_70172_ad = 20;
            field_70737_aN = 10;
        }
        if (source.func_76346_g() instanceof EntityLivingBase) {
            revengeTarget = (EntityLivingBase) source.func_76346_g();
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) {
            return false;
        }
        if (hurt.ammount > 0.0F) {
            func_70606_j(health - hurt.ammount);
        }
        if (health <= 0.0F) {
            func_70645_a(source);
        }
        return true;
    }

    /** onDeath: posts LivingDeathEvent; unless cancelled, the entity is dead. */
    public void func_70645_a(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        func_70106_y();
    }

    /** getAITarget: the last living entity that hurt this one. */
    public EntityLivingBase func_70643_av() {
        return revengeTarget;
    }

    /** attackEntityAsMob */
    public boolean func_70652_k(Entity target) {
        return false;
    }

    /** getHurtSound */
    protected String func_70621_aR() {
        return "game.neutral.hurt";
    }

    /** getDeathSound */
    protected String func_70673_aS() {
        return "game.neutral.die";
    }

    /** onUpdate: the entity tick, then onLivingUpdate. */
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70172_ad > 0) {
            field_70172_ad--;
        }
        if (field_70737_aN > 0) {
            field_70737_aN--;
        }
        if (field_70724_aR > 0) {
            field_70724_aR--;
        }
        if (swingTicks > 0) {
            swingTicks--;
        }
        this.field_70758_at = field_70759_as;
        this.field_70760_ar = field_70761_aq;
        this.field_70722_aY = field_70721_aZ;
        func_70636_d();
    }

    /** onLivingUpdate: slides by the horizontal motion (unless riding), which fades. */
    public void func_70636_d() {
        if (field_70154_o == null && (field_70159_w != 0.0D || field_70179_y != 0.0D)) {
            func_70091_d(field_70159_w, 0.0D, field_70179_y);
        }
        field_70159_w = fade(field_70159_w);
        field_70179_y = fade(field_70179_y);
        field_70181_x = 0.0D;
        field_70122_E = true;
    }

    private static double fade(double v) {
        v *= 0.6D;
        return Math.abs(v) < 0.005D ? 0.0D : v;
    }

    /** isClientWorld: true where this entity's world is the server's. */
    public boolean func_70613_aW() {
        return !field_70170_p.field_72995_K;
    }

    /** setPositionAndUpdate */
    public void func_70634_a(double x, double y, double z) {
        func_70012_b(x, y, z, field_70177_z, field_70125_A);
    }

    /** getPosition: the position between the last tick and now. */
    public Vec3 func_70666_h(float partialTicks) {
        if (partialTicks == 1.0F) {
            return Vec3.func_72443_a(field_70165_t, field_70163_u, field_70161_v);
        }
        return Vec3.func_72443_a(field_70169_q + (field_70165_t - field_70169_q) * partialTicks,
                field_70167_r + (field_70163_u - field_70167_r) * partialTicks,
                field_70166_s + (field_70161_v - field_70166_s) * partialTicks);
    }

    /** getLook */
    public Vec3 func_70676_i(float partialTicks) {
        if (partialTicks == 1.0F) {
            return look(field_70177_z, field_70125_A);
        }
        return look(field_70126_B + (field_70177_z - field_70126_B) * partialTicks,
                field_70127_C + (field_70125_A - field_70127_C) * partialTicks);
    }

    /** swingItem */
    public void func_71038_i() {
        swingTicks = 6;
    }

    /** getSwingProgress: 0 at rest, rising to 1 over a swing. */
    public float func_70678_g(float partialTicks) {
        if (swingTicks <= 0) {
            return 0.0F;
        }
        return Math.min(1.0F, (6 - swingTicks + partialTicks) / 6.0F);
    }

    // ---- equipment: 0 held item, 1..4 armor from the feet up ----

    /** getHeldItem */
    public ItemStack func_70694_bm() {
        return func_71124_b(0);
    }

    /** getEquipmentInSlot */
    public ItemStack func_71124_b(int slot) {
        return equipment()[slot];
    }

    /** setCurrentItemOrArmor */
    public void func_70062_b(int slot, ItemStack stack) {
        equipment()[slot] = stack;
    }

    private ItemStack[] equipment() {
        if (equipment == null) {
            equipment = new ItemStack[5];
        }
        return equipment;
    }

    // ---- NBT ----

    /** writeEntityToNBT */
    public void func_70014_b(NBTTagCompound tag) {
        tag.func_74780_a("HealF", health);
    }

    /** readEntityFromNBT */
    public void func_70037_a(NBTTagCompound tag) {
        if (tag.func_74764_b("HealF")) {
            func_70606_j((float) tag.func_74769_h("HealF"));
        }
    }
}
