// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.IMessage: only the members the mods call.
package cpw.mods.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;

public interface IMessage {
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
