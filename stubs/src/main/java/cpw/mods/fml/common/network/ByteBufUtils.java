// Stand-in for FML's cpw.mods.fml.common.network.ByteBufUtils: only the members the mods call.
package cpw.mods.fml.common.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.Charset;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** A varint byte length, then the UTF-8 bytes. */
    public static void writeUTF8String(ByteBuf to, String string) {
        // This stub has no length check, whereas FML rejects a string whose byte length needs more
        // than two varint bytes.
        byte[] bytes = string.getBytes(UTF8);
        writeVarInt(to, bytes.length);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from) {
        int len = readVarInt(from);
        byte[] bytes = new byte[len];
        from.readBytes(bytes);
        return new String(bytes, UTF8);
    }

    /** The stack's NBT as text (empty for null). */
    public static void writeItemStack(ByteBuf to, ItemStack stack) {
        // The stack is written as NBT text, whereas FML writes the binary item-stack form.
        writeUTF8String(to, stack == null ? "" : stack.func_77955_b(new NBTTagCompound()).toString());
    }

    public static ItemStack readItemStack(ByteBuf from) {
        String text = readUTF8String(from);
        if (text.isEmpty()) return null;
        try {
            return ItemStack.func_77949_a((NBTTagCompound) JsonToNBT.func_150315_a(text));
        } catch (Exception e) {
            throw new RuntimeException("Bad item stack NBT: " + text, e);
        }
    }

    private static void writeVarInt(ByteBuf to, int value) {
        while ((value & ~0x7F) != 0) {
            to.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        to.writeByte(value);
    }

    private static int readVarInt(ByteBuf from) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = from.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
}
