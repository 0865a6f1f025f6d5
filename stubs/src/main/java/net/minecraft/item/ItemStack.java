// Stand-in for Minecraft 1.7.10's net.minecraft.item.ItemStack: only the members the mods call.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStack {
    /** stackSize */
    public int field_77994_a;
    /** stackTagCompound */
    public NBTTagCompound field_77990_d;
    private Item item;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size) {
        this(item, size, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage < 0 ? 0 : damage;
    }

    /** An ItemStack of a block: the item registered under the block's name. */
    public ItemStack(Block block, int size, int damage) {
        this((Item) Item.field_150901_e.func_82594_a(Block.field_149771_c.func_148750_c(block)), size, damage);
    }

    private ItemStack() {
    }

    /** getItem */
    public Item func_77973_b() {
        return item;
    }

    /** getUnlocalizedName */
    public String func_77977_a() {
        // Calls the item's no-argument unlocalized name, so an Item subclass that names each stack
        // differently is not consulted, whereas Minecraft 1.7.10 passes this stack to the item.
        return item.func_77658_a();
    }

    /** getTagCompound */
    public NBTTagCompound func_77978_p() {
        return field_77990_d;
    }

    /** setTagCompound */
    public void func_77982_d(NBTTagCompound tag) {
        this.field_77990_d = tag;
    }

    /** hasTagCompound */
    public boolean func_77942_o() {
        return field_77990_d != null;
    }

    /** getDisplayName: the custom name (display.Name) or the item's name */
    public String func_82833_r() {
        if (func_82837_s()) return field_77990_d.func_74775_l("display").func_74779_i("Name");
        return item.func_77653_i(this);
    }

    /** setStackDisplayName */
    public ItemStack func_151001_c(String name) {
        if (field_77990_d == null) field_77990_d = new NBTTagCompound();
        if (!field_77990_d.func_150297_b("display", 10)) field_77990_d.func_74782_a("display", new NBTTagCompound());
        field_77990_d.func_74775_l("display").func_74778_a("Name", name);
        return this;
    }

    /** hasDisplayName */
    public boolean func_82837_s() {
        return field_77990_d != null && field_77990_d.func_74775_l("display").func_150297_b("Name", 8);
    }

    /** splitStack */
    public ItemStack func_77979_a(int amount) {
        ItemStack split = new ItemStack(item, amount, damage);
        if (field_77990_d != null) split.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        field_77994_a -= amount;
        return split;
    }

    /** copy */
    public ItemStack func_77946_l() {
        ItemStack c = new ItemStack(item, field_77994_a, damage);
        if (field_77990_d != null) c.field_77990_d = (NBTTagCompound) field_77990_d.func_74737_b();
        return c;
    }

    /** writeToNBT: id (short), Count (byte), Damage (short), tag */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74777_a("id", (short) Item.func_150891_b(item));
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74777_a("Damage", (short) damage);
        if (field_77990_d != null) nbt.func_74782_a("tag", field_77990_d);
        return nbt;
    }

    /** loadItemStackFromNBT: null when the item is unknown; the id may be a number or a registry name */
    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        ItemStack s = new ItemStack();
        NBTBase id = nbt.func_74781_a("id");
        // Accepts a string registry name as well as a numeric id, whereas Minecraft 1.7.10 reads
        // the id only as a short.
        s.item = id != null && id.func_74732_a() == 8 ? (Item) Item.field_150901_e.func_82594_a(nbt.func_74779_i("id"))
            : Item.func_150899_d(nbt.func_74765_d("id"));
        s.field_77994_a = nbt.func_74771_c("Count");
        s.damage = Math.max(0, nbt.func_74765_d("Damage"));
        if (nbt.func_150297_b("tag", 10)) s.field_77990_d = nbt.func_74775_l("tag");
        return s.item == null ? null : s;
    }

    @Override
    public String toString() {
        // A null item prints as "null" here, whereas Minecraft 1.7.10 would throw a
        // NullPointerException.
        return field_77994_a + "x" + (item == null ? "null" : item.func_77658_a()) + "@" + damage;
    }
}
