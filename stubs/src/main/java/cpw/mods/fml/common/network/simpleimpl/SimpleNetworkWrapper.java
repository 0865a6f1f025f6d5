// Stand-in for FML's cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper: only the members the mods call.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

/**
 * A loopback channel: a sent message is written with toBytes into a ByteBuf, read back into a new
 * instance with fromBytes and handed at once to the handler registered for the receiving side.
 * Only the client's own player has a client; messages to other server players are encoded and dropped.
 * Messages for the client sent before the client player exists wait until the start calls {@link #flushPending()}.
 */
public class SimpleNetworkWrapper {
    /** The channel's discriminators (MenuV reaches this object by reflection). */
    public static class MessageCodec {
        private final Map<Integer, Class<?>> types = new HashMap<Integer, Class<?>>();
        private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();

        public void addDiscriminator(int discriminator, Class<?> type) {
            types.put(discriminator, type);
            discriminators.put(type, discriminator);
        }

        ByteBuf encode(IMessage msg) {
            Integer disc = discriminators.get(msg.getClass());
            if (disc == null) {
                throw new IllegalStateException("No discriminator for message type " + msg.getClass().getName());
            }
            ByteBuf buf = Unpooled.buffer();
            buf.writeByte(disc);
            msg.toBytes(buf);
            return buf;
        }

        IMessage decode(ByteBuf buf) {
            int disc = buf.readUnsignedByte();
            Class<?> type = types.get(disc);
            if (type == null) throw new IllegalStateException("Unknown discriminator " + disc);
            IMessage msg = (IMessage) newInstance(type);
            msg.fromBytes(buf);
            return msg;
        }
    }

    private static final List<Object[]> PENDING = new ArrayList<Object[]>();
    private static boolean holding;

    private final String name;
    private final MessageCodec packetCodec = new MessageCodec();
    private final Map<Class<?>, IMessageHandler<IMessage, IMessage>> serverHandlers = new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>();
    private final Map<Class<?>, IMessageHandler<IMessage, IMessage>> clientHandlers = new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>();

    public SimpleNetworkWrapper(String name) {
        this.name = name;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void registerMessage(Class<? extends IMessageHandler> handler, Class<? extends IMessage> message, int discriminator, Side side) {
        packetCodec.addDiscriminator(discriminator, message);
        (side == Side.SERVER ? serverHandlers : clientHandlers).put(message, (IMessageHandler<IMessage, IMessage>) newInstance(handler));
    }

    public void sendTo(IMessage message, EntityPlayerMP player) {
        ByteBuf buf = packetCodec.encode(message);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null || holding) {
            PENDING.add(new Object[] {this, buf, player});
        } else if (player.func_70005_c_().equals(mc.field_71439_g.func_70005_c_())) {
            receive(Side.CLIENT, buf, player);
        }
    }

    public void sendToAll(IMessage message) {
        for (EntityPlayerMP p : players()) sendTo(message, p);
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP p : players()) {
            double dx = p.field_70165_t - point.x;
            double dy = p.field_70163_u - point.y;
            double dz = p.field_70161_v - point.z;
            if (p.field_71093_bK == point.dimension && dx * dx + dy * dy + dz * dz < point.range * point.range) {
                sendTo(message, p);
            }
        }
    }

    /** From the client player to his player on the server. */
    public void sendToServer(IMessage message) {
        ByteBuf buf = packetCodec.encode(message);
        String name = Minecraft.func_71410_x().field_71439_g.func_70005_c_();
        EntityPlayerMP sender = MinecraftServer.func_71276_C().func_71203_ab().func_152612_a(name);
        if (sender == null) throw new IllegalStateException("No server player for client player " + name);
        receive(Side.SERVER, buf, sender);
    }

    /**
     * Stand-in helper for the start: while the client handles its input, messages to it wait (as on a real
     * connection, a reply comes after the client's own code has run) until {@link #flushPending()}.
     */
    public static void holdForClient(boolean hold) {
        holding = hold;
    }

    /** Stand-in helper for the start: delivers the messages sent to the client before it existed or while held. */
    public static void flushPending() {
        List<Object[]> pending = new ArrayList<Object[]>(PENDING);
        PENDING.clear();
        for (Object[] p : pending) {
            ByteBuf buf = (ByteBuf) p[1];
            EntityPlayerMP player = (EntityPlayerMP) p[2];
            if (player.func_70005_c_().equals(Minecraft.func_71410_x().field_71439_g.func_70005_c_())) {
                ((SimpleNetworkWrapper) p[0]).receive(Side.CLIENT, buf, player);
            }
        }
    }

    /** Decodes and handles on {@code side}; {@code player} is the server player of the connection. */
    private void receive(Side side, ByteBuf buf, EntityPlayerMP player) {
        IMessage msg = packetCodec.decode(buf);
        IMessageHandler<IMessage, IMessage> handler = (side == Side.SERVER ? serverHandlers : clientHandlers).get(msg.getClass());
        if (handler == null) {
            throw new IllegalStateException("Channel " + name + ": no " + side + " handler for " + msg.getClass().getName());
        }
        NetHandlerPlayServer net = side == Side.SERVER ? new NetHandlerPlayServer(player) : null;
        IMessage reply = handler.onMessage(msg, new MessageContext(side, net));
        if (reply != null) {
            receive(side == Side.SERVER ? Side.CLIENT : Side.SERVER, packetCodec.encode(reply), player);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<EntityPlayerMP> players() {
        return new ArrayList<EntityPlayerMP>((List<EntityPlayerMP>) MinecraftServer.func_71276_C().func_71203_ab().field_72404_b);
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot instantiate " + type.getName() + " (needs a no-arg constructor)", e);
        }
    }
}
