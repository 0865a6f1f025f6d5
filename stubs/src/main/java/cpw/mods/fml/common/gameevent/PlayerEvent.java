// Stand-in for FML's cpw.mods.fml.common.gameevent.PlayerEvent: only the members the mods call.
package cpw.mods.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;

/** FML bus player events (login, logout, respawn). */
public class PlayerEvent extends cpw.mods.fml.common.eventhandler.Event {
    public final EntityPlayer player;

    public PlayerEvent(EntityPlayer player) {
        this.player = player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(EntityPlayer player) {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(EntityPlayer player) {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(EntityPlayer player) {
            super(player);
        }
    }
}
