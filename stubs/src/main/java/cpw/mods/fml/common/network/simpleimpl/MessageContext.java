// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.MessageContext: only the members the mods call.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    /** The side that received the message. */
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) {
        this.side = side;
        this.serverHandler = serverHandler;
    }

    /** On the server side: the connection of the player who sent the message ({@code field_147369_b}). */
    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
