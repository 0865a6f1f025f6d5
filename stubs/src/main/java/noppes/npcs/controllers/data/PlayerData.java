// Stand-in for CustomNPCs' noppes.npcs.controllers.data.PlayerData: only the members the mods call.
package noppes.npcs.controllers.data;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayer;

/** A player's CustomNPCs data, kept in memory per player name. */
public class PlayerData {
    private static final Map<String, PlayerData> BY_NAME = new HashMap<String, PlayerData>();

    public PlayerDialogData dialogData = new PlayerDialogData();
    public PlayerQuestData questData = new PlayerQuestData();
    /** The player's party, or null. */
    public Party party;

    public static synchronized PlayerData get(EntityPlayer player) {
        String name = player.func_70005_c_();
        PlayerData data = BY_NAME.get(name);
        if (data == null) {
            data = new PlayerData();
            BY_NAME.put(name, data);
        }
        return data;
    }
}
