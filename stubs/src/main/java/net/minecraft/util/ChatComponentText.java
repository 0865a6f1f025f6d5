// Stand-in for Minecraft 1.7.10's net.minecraft.util.ChatComponentText: only the members the mods call.
package net.minecraft.util;

public class ChatComponentText implements net.minecraft.util.IChatComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    public String func_150260_c() {
        return text;
    }

    @Override
    public String func_150254_d() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
