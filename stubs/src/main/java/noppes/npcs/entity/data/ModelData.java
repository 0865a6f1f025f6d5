// Stand-in for CustomNPCs' noppes.npcs.entity.data.ModelData: only the members the mods call.
package noppes.npcs.entity.data;

/** An NPC's model: here only the entity class whose model it borrows. */
public class ModelData {
    private Class<?> entityClass;

    public void setEntityClass(Class<?> entityClass) {
        this.entityClass = entityClass;
    }
}
