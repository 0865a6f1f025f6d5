// Stand-in for Minecraft 1.7.10's net.minecraft.item.Item: only the members the mods call.
package net.minecraft.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Item {
    /** itemRegistry: mod items (GameRegistry.registerItem) and the vanilla items the mods name */
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced(256);

    static {
        String[] vanilla = { "apple", "chest", "compass", "diamond", "dirt", "feather", "gold_nugget",
            "paper", "sand", "skull" };
        for (String name : vanilla) {
            field_150901_e.func_82595_a("minecraft:" + name, new Item().func_77655_b(name).func_111206_d(name));
        }
    }

    /** field_111210_e: the attack damage modifier UUID */
    protected static final UUID field_111210_e = UUID.nameUUIDFromBytes("stand-in item attack damage".getBytes());

    /** itemIcon */
    protected IIcon field_77791_bV;
    private int maxStackSize = 64;
    private int maxDamage;
    private String unlocalizedName;
    private String textureName;
    private CreativeTabs tab;
    private boolean full3D;

    /** getIdFromItem: -1 for null or an unregistered item */
    public static int func_150891_b(Item item) {
        return item == null ? -1 : field_150901_e.func_148757_b(item);
    }

    /** getItemById */
    public static Item func_150899_d(int id) {
        return (Item) field_150901_e.func_148754_a(id);
    }

    /** setUnlocalizedName */
    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /** getUnlocalizedName: "item." + name */
    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /** setTextureName */
    public Item func_111206_d(String name) {
        this.textureName = name;
        return this;
    }

    /** setMaxStackSize */
    public Item func_77625_d(int size) {
        this.maxStackSize = size;
        return this;
    }

    /** getItemStackLimit */
    public int func_77639_j() {
        return maxStackSize;
    }

    /** setMaxDamage */
    public Item func_77656_e(int damage) {
        this.maxDamage = damage;
        return this;
    }

    /** setCreativeTab */
    public Item func_77637_a(CreativeTabs tab) {
        this.tab = tab;
        return this;
    }

    /** setFull3D */
    public Item func_77664_n() {
        this.full3D = true;
        return this;
    }

    /** getItemStackDisplayName: no translations in the stand-in, so the unlocalized key + ".name" */
    public String func_77653_i(ItemStack stack) {
        return func_77658_a() + ".name";
    }

    /** getItemUseAction */
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.none;
    }

    /** getMaxItemUseDuration */
    public int func_77626_a(ItemStack stack) {
        return 0;
    }

    /** onItemRightClick */
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    /** Forge: called each tick while the item is in use */
    public void onUsingTick(ItemStack stack, EntityPlayer player, int count) {
    }

    /** getItemAttributeModifiers */
    public Multimap func_111205_h() {
        return HashMultimap.create();
    }

    /** Tool materials; EnumHelper.addToolMaterial makes new ones. */
    public static class ToolMaterial {
        private final String name;
        final int harvestLevel;
        final int maxUses;
        final float efficiency;
        final float damage;
        final int enchantability;

        public ToolMaterial(String name, int harvestLevel, int maxUses, float efficiency, float damage, int enchantability) {
            this.name = name;
            this.harvestLevel = harvestLevel;
            this.maxUses = maxUses;
            this.efficiency = efficiency;
            this.damage = damage;
            this.enchantability = enchantability;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
