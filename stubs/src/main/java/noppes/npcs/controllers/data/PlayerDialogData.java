// Stand-in for CustomNPCs' noppes.npcs.controllers.data.PlayerDialogData: only the members the mods call.
package noppes.npcs.controllers.data;

import java.util.HashSet;

public class PlayerDialogData {
    /** Ids of the dialogs the player has read. */
    public HashSet<Integer> dialogsRead = new HashSet<Integer>();
}
