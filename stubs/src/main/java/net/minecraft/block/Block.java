// Stand-in for Minecraft 1.7.10's net.minecraft.block.Block: only the members the mods call.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.RegistryNamespaced;

/** Blocks: the stand-in world is air over flat stone, so the registry holds "minecraft:air" (id 0) and "minecraft:stone" (id 1). */
public class Block {
    /** blockRegistry */
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced(0);

    static {
        // Only air and stone are registered; the game registers every vanilla block.
        field_149771_c.func_82595_a("minecraft:air", new Block(Material.field_151579_a));
        field_149771_c.func_82595_a("minecraft:stone", new Block(new Material()));
    }

    private final Material material;

    public Block(Material material) {
        this.material = material;
    }

    /** getMaterial */
    public Material func_149688_o() {
        return material;
    }

    /** getIdFromBlock */
    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }
}
