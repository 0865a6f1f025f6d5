// Stand-in for Minecraft 1.7.10's net.minecraft.world.World: only the members the mods call.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MovingObjectPosition;
import net.minecraft.util.Vec3;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

/**
 * The stand-in world: entities over flat ground, stone below y=64 and air from there up. Sounds,
 * particles and explosions do nothing. tickEntities() is the stand-in's world tick.
 */
public abstract class World {
    /** The height of the flat ground's top. */
    private static final int GROUND = 64;

    /** isRemote */
    public boolean field_72995_K;
    /** loadedEntityList */
    public List field_72996_f = new ArrayList();
    /** playerEntities */
    public List field_73010_i = new ArrayList();
    /** mapStorage: saved data, kept in memory */
    public MapStorage field_72988_C = new MapStorage();
    private long totalTime;

    /** Stand-in world tick: onUpdate for each entity, then the dead are removed; the clock advances. */
    public void tickEntities() {
        totalTime++;
        for (Object o : new ArrayList(field_72996_f)) {
            Entity e = (Entity) o;
            if (!e.field_70128_L) e.func_70071_h_();
        }
        for (Iterator it = field_72996_f.iterator(); it.hasNext();) {
            Entity e = (Entity) it.next();
            if (e.field_70128_L) {
                it.remove();
                field_73010_i.remove(e);
            }
        }
    }

    /** spawnEntityInWorld: posts EntityJoinWorldEvent; false (not added) when it is cancelled */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        if (!field_72996_f.contains(entity)) field_72996_f.add(entity);
        if (entity instanceof EntityPlayer && !field_73010_i.contains(entity)) field_73010_i.add(entity);
        return true;
    }

    /** getEntityByID */
    public Entity func_73045_a(int id) {
        for (Object o : field_72996_f) {
            if (((Entity) o).func_145782_y() == id) return (Entity) o;
        }
        return null;
    }

    /** getPlayerEntityByName */
    public EntityPlayer func_72924_a(String name) {
        for (Object o : field_73010_i) {
            if (((EntityPlayer) o).func_70005_c_().equals(name)) return (EntityPlayer) o;
        }
        return null;
    }

    /** getEntitiesWithinAABB: entities of the class whose box meets the box */
    public List func_72872_a(Class type, AxisAlignedBB box) {
        List out = new ArrayList();
        for (Object o : field_72996_f) {
            Entity e = (Entity) o;
            if (type.isInstance(e) && !e.field_70128_L && e.field_70121_D.func_72326_a(box)) out.add(e);
        }
        return out;
    }

    /** getEntitiesWithinAABBExcludingEntity */
    public List func_72839_b(Entity except, AxisAlignedBB box) {
        List out = func_72872_a(Entity.class, box);
        out.remove(except);
        return out;
    }

    /** getCollidingBoundingBoxes: the ground's box under a box that reaches below its top */
    public List func_72945_a(Entity entity, AxisAlignedBB box) {
        List out = new ArrayList();
        if (box.field_72338_b < GROUND) {
            out.add(AxisAlignedBB.func_72330_a(Math.floor(box.field_72340_a), 0, Math.floor(box.field_72339_c),
                    Math.ceil(box.field_72336_d), GROUND, Math.ceil(box.field_72334_f)));
        }
        return out;
    }

    /** isAnyLiquid: no water, so no */
    public boolean func_72953_d(AxisAlignedBB box) {
        return false;
    }

    /** getBlock: stone below the ground's top, air above */
    public Block func_147439_a(int x, int y, int z) {
        return (Block) Block.field_149771_c.func_82594_a(y < GROUND ? "minecraft:stone" : "minecraft:air");
    }

    /** getBlockMetadata */
    public int func_72805_g(int x, int y, int z) {
        return 0;
    }

    /** blockExists: every chunk counts as loaded */
    public boolean func_72899_e(int x, int y, int z) {
        return true;
    }

    /** getTopSolidOrLiquidBlock: the stand-in's flat ground height */
    public int func_72825_h(int x, int z) {
        return GROUND;
    }

    /** rayTraceBlocks */
    public MovingObjectPosition func_72933_a(Vec3 from, Vec3 to) {
        return func_147447_a(from, to, false, false, false);
    }

    /** rayTraceBlocks (with liquid / bounding box options): the ground's top where the segment goes down through it */
    public MovingObjectPosition func_147447_a(Vec3 from, Vec3 to, boolean liquids, boolean ignoreNoBox, boolean lastUncollidable) {
        if (from.field_72448_b < GROUND || to.field_72448_b >= GROUND) {
            return null;
        }
        double t = (from.field_72448_b - GROUND) / (from.field_72448_b - to.field_72448_b);
        Vec3 hit = Vec3.func_72443_a(from.field_72450_a + (to.field_72450_a - from.field_72450_a) * t, GROUND,
                from.field_72449_c + (to.field_72449_c - from.field_72449_c) * t);
        return new MovingObjectPosition((int) Math.floor(hit.field_72450_a), GROUND - 1, (int) Math.floor(hit.field_72449_c), 1, hit);
    }

    /** getTotalWorldTime: ticks run so far */
    public long func_82737_E() {
        return totalTime;
    }

    /** playSoundAtEntity */
    public void func_72956_a(Entity entity, String sound, float volume, float pitch) {
    }

    /** playSoundEffect */
    public void func_72908_a(double x, double y, double z, String sound, float volume, float pitch) {
    }

    /** playSound (client side) */
    public void func_72980_b(double x, double y, double z, String sound, float volume, float pitch, boolean delayed) {
    }

    /** spawnParticle */
    public void func_72869_a(String name, double x, double y, double z, double vx, double vy, double vz) {
    }

    /** setEntityState */
    public void func_72960_a(Entity entity, byte state) {
    }

    /** newExplosion: no blocks to break; the callers deal their own damage */
    public void func_72885_a(Entity source, double x, double y, double z, float size, boolean fire, boolean smoke) {
    }
}
