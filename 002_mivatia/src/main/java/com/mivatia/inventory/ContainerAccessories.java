/*
 * Container for the accessory screen, made of six type-restricted accessory slots followed by the
 * player's 27 main inventory slots and 9 hotbar slots. Shift-clicking moves an accessory-slot
 * stack into the player inventory, or moves an ItemAccessory from the player inventory into the
 * two slots matching its type. On close, if a server player was given, it sends the accessory
 * inventory to that player's client in a PacketSyncAccessories.
 */
package com.mivatia.inventory;

import com.mivatia.item.ItemAccessory;
import com.mivatia.network.PacketHandler;
import com.mivatia.network.PacketSyncAccessories;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ContainerAccessories extends Container {

    // Accessory slot pixel positions in the GUI
    public static final int RING_1_X     = 36;  public static final int RING_1_Y     = 56;
    public static final int RING_2_X     = 36;  public static final int RING_2_Y     = 100;
    public static final int AMULET_1_X   = 196; public static final int AMULET_1_Y   = 56;
    public static final int AMULET_2_X   = 196; public static final int AMULET_2_Y   = 100;
    public static final int BRACELET_1_X = 62;  public static final int BRACELET_1_Y = 152;
    public static final int BRACELET_2_X = 170; public static final int BRACELET_2_Y = 152;

    // Player inventory offsets in the GUI
    public static final int INV_X_START = 43;
    /**
     * Rows sit 18 pixels apart, so the third row starts at 206 + 36 = 242. That row ends at 260,
     * leaving a 4-pixel gap above the hotbar at 264.
     */
    public static final int INV_Y_START = 206;  // top of 3-row main inv
    public static final int HOTBAR_Y    = 264;

    private final AccessoryInventory accessories;
    /**
     * May be null, in which case closing sends nothing.
     */
    private final EntityPlayerMP serverPlayer;

    /**
     * The order in which slots are added sets the container indices that func_82846_b relies on:
     * accessories 0 to 5 in SLOT_ order, main inventory 6 to 32, and hotbar 33 to 41.
     */
    public ContainerAccessories(InventoryPlayer playerInv, AccessoryInventory accessories, EntityPlayerMP serverPlayer) {
        this.accessories  = accessories;
        this.serverPlayer = serverPlayer;

        // Accessory slots (indices 0–5)
        func_75146_a(new SlotAccessory(accessories, AccessoryInventory.SLOT_RING_1,     RING_1_X,     RING_1_Y,     ItemAccessory.AccessoryType.RING));
        func_75146_a(new SlotAccessory(accessories, AccessoryInventory.SLOT_RING_2,     RING_2_X,     RING_2_Y,     ItemAccessory.AccessoryType.RING));
        func_75146_a(new SlotAccessory(accessories, AccessoryInventory.SLOT_AMULET_1,   AMULET_1_X,   AMULET_1_Y,   ItemAccessory.AccessoryType.AMULET));
        func_75146_a(new SlotAccessory(accessories, AccessoryInventory.SLOT_AMULET_2,   AMULET_2_X,   AMULET_2_Y,   ItemAccessory.AccessoryType.AMULET));
        func_75146_a(new SlotAccessory(accessories, AccessoryInventory.SLOT_BRACELET_1, BRACELET_1_X, BRACELET_1_Y, ItemAccessory.AccessoryType.BRACELET));
        func_75146_a(new SlotAccessory(accessories, AccessoryInventory.SLOT_BRACELET_2, BRACELET_2_X, BRACELET_2_Y, ItemAccessory.AccessoryType.BRACELET));

        // Player main inventory (slots 6–32)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main rows map to player inventory indices 9 to 35. For row 1, column 2 that is 2
                // + 9 + 9 = 20, drawn at x 43 + 36 = 79 and y 206 + 18 = 224.
                func_75146_a(new Slot(playerInv, col + row * 9 + 9,
                        INV_X_START + col * 18,
                        INV_Y_START + row * 18));
            }
        }

        // Hotbar (slots 33–41)
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInv, col, INV_X_START + col * 18, HOTBAR_Y));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) { return true; }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int slotIndex) {
        Slot slot = (Slot) field_75151_b.get(slotIndex);
        if (slot == null || !slot.func_75216_d()) return null;

        ItemStack stack = slot.func_75211_c();
        // Kept so the method can return the stack as it was before the move and check whether
        // anything moved.
        ItemStack original = stack.func_77946_l();

        // Indices below SIZE are the accessory slots because they were added first.
        if (slotIndex < AccessoryInventory.SIZE) {
            // From accessory → player inventory
            if (!func_75135_a(stack, AccessoryInventory.SIZE, field_75151_b.size(), true)) return null;
        } else {
            // From player inventory → correct accessory slot
            if (!(stack.func_77973_b() instanceof ItemAccessory)) return null;
            ItemAccessory.AccessoryType type = ((ItemAccessory) stack.func_77973_b()).getAccessoryType();
            int start = slotIndexForType(type);
            // The range covers the two slots of the item's type; an amulet gives start 2, so slots
            // 2 and 3 are tried. Non-accessory items were already refused above and stay where
            // they are.
            if (!func_75135_a(stack, start, start + 2, false)) return null;
        }

        if (stack.field_77994_a == 0) slot.func_75215_d(null);
        else slot.func_75218_e();

        // An unchanged count means nothing moved, so null is returned and func_82870_a is not
        // called.
        if (stack.field_77994_a == original.field_77994_a) return null;
        slot.func_82870_a(player, stack);
        return original;
    }

    private int slotIndexForType(ItemAccessory.AccessoryType type) {
        switch (type) {
            case RING:     return AccessoryInventory.SLOT_RING_1;
            case AMULET:   return AccessoryInventory.SLOT_AMULET_1;
            case BRACELET: return AccessoryInventory.SLOT_BRACELET_1;
            // Reached only for a type not named above, which falls back to the ring slots.
            default:       return AccessoryInventory.SLOT_RING_1;
        }
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        if (serverPlayer != null) {
            PacketHandler.INSTANCE.sendTo(new PacketSyncAccessories(accessories), serverPlayer);
        }
    }
}
