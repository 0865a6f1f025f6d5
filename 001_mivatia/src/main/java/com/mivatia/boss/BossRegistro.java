/*
 * Registers the boss and its purple projectile as mod entities. Each gets a freshly found global
 * id, a tracking range of 80 and velocity updates; only the boss also gets a spawn egg.
 */
package com.mivatia.boss;

import com.mivatia.main.mainRegistry;

import cpw.mods.fml.common.registry.EntityRegistry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

/** Registra as entidades da batalha. */
public final class BossRegistro {
    private BossRegistro() {}

    public static void registrar() {
        criar(EntityCellMaxBoss.class, "crow_cellmax_boss", 0xD96B18, 0x0D0C0C);

        // A bola roxa e registrada sem ovo.
        int idBola = EntityRegistry.findGlobalUniqueEntityId();
        // Follows the same steps as criar, but with an update interval of 2 instead of 3 and no
        // egg entry.
        EntityRegistry.registerGlobalEntityID(EntityBolaRoxa.class, "crow_bola_roxa", idBola);
        EntityRegistry.registerModEntity(EntityBolaRoxa.class, "crow_bola_roxa", idBola,
            mainRegistry.modInstance, 80, 2, true);
    }

    public static void criar(Class<? extends Entity> classe, String nome, int cor1, int cor2) {
        int id = EntityRegistry.findGlobalUniqueEntityId();
        EntityRegistry.registerGlobalEntityID(classe, nome, id);
        EntityRegistry.registerModEntity(classe, nome, id, mainRegistry.modInstance, 80, 3, true);
        // The two colours become the spawn egg's base and spot colours for this id.
        EntityList.field_75627_a.put(id, new EntityList.EntityEggInfo(id, cor1, cor2));
    }
}
