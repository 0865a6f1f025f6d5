// Stand-in for CustomNPCs' noppes.npcs.entity.data.DataDisplay: only the members the mods call.
package noppes.npcs.entity.data;

/** How an NPC looks. */
public class DataDisplay {
    public String texture = "customnpcs:textures/entity/humanmale/Steve.png";
    /** The model's size, 5 being the normal size. */
    public int modelSize = 5;
}
