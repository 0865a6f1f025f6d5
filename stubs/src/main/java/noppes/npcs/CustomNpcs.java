// Stand-in for CustomNPCs' noppes.npcs.CustomNpcs: only the members the mods call.
package noppes.npcs;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import kamkeel.npcs.network.AbstractPacket;
import kamkeel.npcs.network.packets.player.CheckPlayerValue;
import kamkeel.npcs.network.packets.request.party.PartySetQuestPacket;
import kamkeel.npcs.network.packets.request.quest.QuestLogToServerPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import noppes.npcs.client.gui.util.IGuiData;
import noppes.npcs.client.gui.util.IPartyData;
import noppes.npcs.client.renderer.RenderCustomNpc;
import noppes.npcs.entity.EntityCustomNpc;

/**
 * The CustomNPCs stand-in as a mod of its own, so Loader.isModLoaded("customnpcs") answers when the start loads it.
 * Its channel carries the kamkeel packets to the server and the server's answers back to the client's open screen.
 */
@Mod(modid = "customnpcs", name = "CustomNPCs (stand-in)", version = "1.7.10-standin")
public class CustomNpcs {
    public static SimpleNetworkWrapper CHANNEL;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("customnpcs");
        CHANNEL.registerMessage(AbstractPacket.Handler.class, CheckPlayerValue.class, 0, Side.SERVER);
        CHANNEL.registerMessage(AbstractPacket.Handler.class, QuestLogToServerPacket.class, 1, Side.SERVER);
        CHANNEL.registerMessage(AbstractPacket.Handler.class, PartySetQuestPacket.class, 2, Side.SERVER);
        CHANNEL.registerMessage(ScreenData.Handler.class, ScreenData.class, 3, Side.CLIENT);
        RenderingRegistry.registerEntityRenderingHandler(EntityCustomNpc.class, new RenderCustomNpc());
    }

    /** Sends NBT to the player's open screen: to its setPartyData when {@code party}, else to its setGuiData. */
    public static void sendToScreen(EntityPlayerMP player, boolean party, NBTTagCompound data) {
        CHANNEL.sendTo(new ScreenData(party, data), player);
    }

    /** The server's answer to a screen; the NBT travels as its text. */
    public static class ScreenData implements IMessage {
        private boolean party;
        private NBTTagCompound data;

        public ScreenData() {}

        ScreenData(boolean party, NBTTagCompound data) {
            this.party = party;
            this.data = data;
        }

        public void toBytes(ByteBuf buf) {
            buf.writeBoolean(party);
            ByteBufUtils.writeUTF8String(buf, data.toString());
        }

        public void fromBytes(ByteBuf buf) {
            party = buf.readBoolean();
            data = (NBTTagCompound) JsonToNBT.func_150315_a(ByteBufUtils.readUTF8String(buf));
        }

        public static class Handler implements IMessageHandler<ScreenData, IMessage> {
            public IMessage onMessage(ScreenData message, MessageContext ctx) {
                GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
                if (message.party && screen instanceof IPartyData) ((IPartyData) screen).setPartyData(message.data);
                if (!message.party && screen instanceof IGuiData) ((IGuiData) screen).setGuiData(message.data);
                return null;
            }
        }
    }
}
