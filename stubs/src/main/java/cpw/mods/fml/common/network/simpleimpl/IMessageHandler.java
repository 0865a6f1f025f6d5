// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.IMessageHandler: only the members the mods call.
package cpw.mods.fml.common.network.simpleimpl;

public interface IMessageHandler<REQ extends IMessage, REPLY extends IMessage> {
    /** Handles a received message; a non-null reply is sent back to the other side. */
    REPLY onMessage(REQ message, MessageContext ctx);
}
