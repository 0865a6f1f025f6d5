// Stand-in for Forge's net.minecraftforge.event.ServerChatEvent: only the members the mods call.
package net.minecraftforge.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.IChatComponent;

/** Posted for a player's chat line; if not cancelled, {@code component} goes to all players. */
@Cancelable
public class ServerChatEvent extends cpw.mods.fml.common.eventhandler.Event {
    public final String message;
    public final String username;
    public final EntityPlayerMP player;
    public IChatComponent component;

    public ServerChatEvent(EntityPlayerMP player, String message, IChatComponent component) {
        this.player = player;
        this.username = player.func_70005_c_();
        this.message = message;
        this.component = component;
    }
}
