package com.mivatia.capability;

import com.mivatia.inventory.AccessoryInventory;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

/**
 * <p><b>IExtendedEntityProperties — dados persistentes</b></p>
 * <p>Anexada ao jogador. Persiste o conteúdo do {@link AccessoryInventory}
 * no NBT do jogador.</p>
 */
public class AccessoryProperties implements IExtendedEntityProperties {

    /** Chave usada para registrar esta propriedade no jogador. */
    public static final String KEY = "NiiItemsAccessories";

    /**
     * One inventory per properties object for its whole life. copyFrom fills this same object
     * rather than replacing it.
     */
    private final AccessoryInventory inventory = new AccessoryInventory();

    // ------------------------------------------------------------------
    // Acesso estático — forma preferida de obter as propriedades
    // ------------------------------------------------------------------

    /**
     * Registra esta propriedade no jogador.
     */
    public static void register(EntityPlayer player) {
        // Each call creates a fresh, empty instance under KEY.
        player.registerExtendedProperties(KEY, new AccessoryProperties());
    }

    /**
     * Obtém as propriedades dos acessórios do jogador.
     * Retorna {@code null} se o jogador não foi inicializado corretamente
     * (ex.: entidade criada antes de {@code register()} ser chamado).
     */
    public static AccessoryProperties get(EntityPlayer player) {
        // Returns null when nothing is registered under KEY. An object of another type stored
        // under KEY would throw ClassCastException on this cast.
        return (AccessoryProperties) player.getExtendedProperties(KEY);
    }

    // ------------------------------------------------------------------
    // IExtendedEntityProperties
    // ------------------------------------------------------------------

    @Override
    public void saveNBTData(NBTTagCompound compound) {
        // Writes straight into the compound it is given, with no sub-tag of its own, so load must
        // read the same layout from the same compound.
        inventory.writeToNBT(compound);
    }

    @Override
    public void loadNBTData(NBTTagCompound compound) {
        inventory.readFromNBT(compound);
    }

    @Override
    public void init(Entity entity, World world) {
        // sem ação de inicialização necessária; o inventário começa vazio
    }

    // ------------------------------------------------------------------
    // Acesso ao inventário
    // ------------------------------------------------------------------

    public AccessoryInventory getInventory() {
        return inventory;
    }

    /**
     * Copia os acessórios de outra instância de propriedades para esta.
     */
    public void copyFrom(AccessoryProperties other) {
        // Copies the contents of other into this inventory, so the two never share an inventory
        // object. other must not be null.
        this.inventory.copyFrom(other.inventory);
    }
}
