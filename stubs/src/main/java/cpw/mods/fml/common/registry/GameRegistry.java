// Stand-in for FML's cpw.mods.fml.common.registry.GameRegistry: only the members the mods call.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;
import net.minecraft.item.Item;

public class GameRegistry {
    /** Puts the item into Item.field_150901_e as "<current modid>:<name>". */
    public static Item registerItem(Item item, String name) {
        return registerItem(item, name, null);
    }

    public static Item registerItem(Item item, String name, String modId) {
        String owner = modId != null ? modId : Loader.getCurrentModId();
        Item.field_150901_e.func_82595_a(owner + ":" + name, item);
        return item;
    }
}
