// Stand-in for Minecraft 1.7.10's net.minecraft.entity.player.EntityPlayer: only the members the mods call.
package net.minecraft.entity.player;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

/** A player: name and profile, inventory, chat, permission checks, the item in use. */
public abstract class EntityPlayer extends net.minecraft.entity.EntityLivingBase implements net.minecraft.command.ICommandSender {
    /** Forge: the key in getEntityData() whose compound is kept across deaths. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

    private final GameProfile profile;
    private ItemStack itemInUse;
    private int itemInUseCount;

    /** Stand-in for tests: the text of every chat message sent to this player, in order. */
    public final List<String> chatLog = new ArrayList<String>();

    /** inventory */
    public InventoryPlayer field_71071_by;
    /** inventoryContainer: the player's own inventory screen */
    public Container field_71069_bz;
    /** openContainer */
    public Container field_71070_bA;

    public EntityPlayer(World world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.field_96093_i = func_146094_a(profile);
        this.field_71071_by = new InventoryPlayer(this);
        this.field_71069_bz = new Container() {
            public boolean func_75145_c(EntityPlayer player) {
                return true;
            }
        };
        this.field_71070_bA = field_71069_bz;
    }

    /** getUUID: the profile's id, or else the id an offline-mode server gives its name. */
    public static UUID func_146094_a(GameProfile profile) {
        return profile.getId() != null ? profile.getId() : offlineUUID(profile.getName());
    }

    static UUID offlineUUID(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(Charset.forName("UTF-8")));
    }

    /** getGameProfile */
    public GameProfile func_146103_bH() {
        return profile;
    }

    /** getCommandSenderName */
    public String func_70005_c_() {
        return profile.getName();
    }

    /** addChatMessage: prints "[chat] text" and keeps the text in chatLog. */
    public void func_145747_a(IChatComponent message) {
        String text = message.func_150260_c();
        System.out.println("[chat] " + text);
        chatLog.add(text);
    }

    /**
     * canCommandSenderUseCommand: an op (per the server's configuration manager) may use
     * every level up to 4, anyone else level 0 only.
     */
    public boolean func_70003_b(int level, String command) {
        if (level <= 0) {
            return true;
        }
        MinecraftServer server = MinecraftServer.func_71276_C();
        return server != null && server.func_71203_ab().func_152596_g(profile) && level <= 4;
    }

    /** getPlayerCoordinates */
    public ChunkCoordinates func_82114_b() {
        return new ChunkCoordinates((int) Math.floor(field_70165_t), (int) Math.floor(field_70163_u + 0.5D),
                (int) Math.floor(field_70161_v));
    }

    /** Forge: opens a mod's GUI through its registered gui handler. */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        NetworkRegistry.INSTANCE.openGui(this, mod, id, world, x, y, z);
    }

    public float func_70047_e() {
        return 1.62F;
    }

    // ---- equipment comes from the inventory: 0 the current item, 1..4 armor ----

    public ItemStack func_70694_bm() {
        return field_71071_by.func_70448_g();
    }

    public ItemStack func_71124_b(int slot) {
        return slot == 0 ? field_71071_by.func_70448_g() : field_71071_by.field_70460_b[slot - 1];
    }

    public void func_70062_b(int slot, ItemStack stack) {
        if (slot == 0) {
            field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack;
        } else {
            field_71071_by.field_70460_b[slot - 1] = stack;
        }
    }

    // ---- the item in use (a bow drawn, a staff held) ----

    /** setItemInUse */
    public void func_71008_a(ItemStack stack, int duration) {
        if (stack != func_70694_bm()) {
            return;
        }
        this.itemInUse = stack;
        this.itemInUseCount = duration;
    }

    /** stopUsingItem */
    public void func_71034_by() {
        this.itemInUse = null;
        this.itemInUseCount = 0;
    }

    /** getItemInUse */
    public ItemStack func_71011_bu() {
        return itemInUse;
    }

    /** isUsingItem */
    public boolean func_71039_bw() {
        return itemInUse != null;
    }

    /** getItemInUseDuration: ticks since the use began. */
    public int func_71057_bx() {
        return itemInUse == null ? 0 : itemInUse.func_77973_b().func_77626_a(itemInUse) - itemInUseCount;
    }

    /** onUpdate: while an item is in use and still held, its onUsingTick runs once a tick. */
    public void func_70071_h_() {
        if (itemInUse != null) {
            if (itemInUse == func_70694_bm()) {
                itemInUse.func_77973_b().onUsingTick(itemInUse, this, itemInUseCount);
                if (--itemInUseCount <= 0) {
                    itemInUse = null;
                }
            } else {
                itemInUse = null;
            }
        }
        super.func_70071_h_();
    }
}
