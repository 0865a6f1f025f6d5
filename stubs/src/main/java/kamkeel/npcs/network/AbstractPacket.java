// Stand-in for CustomNPCs' kamkeel.npcs.network.AbstractPacket: only the members the mods call.
package kamkeel.npcs.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import net.minecraft.entity.player.EntityPlayerMP;

/** A packet from the client to the server on the CustomNPCs stand-in's channel. */
public abstract class AbstractPacket implements IMessage {
    /** Runs on the server for the player who sent it. */
    public abstract void handle(EntityPlayerMP player);

    /** The server side of the channel: each packet handles itself. */
    public static class Handler implements IMessageHandler<AbstractPacket, IMessage> {
        public IMessage onMessage(AbstractPacket message, MessageContext ctx) {
            message.handle(ctx.getServerHandler().field_147369_b);
            return null;
        }
    }
}
