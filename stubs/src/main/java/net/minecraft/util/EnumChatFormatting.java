// Stand-in for Minecraft 1.7.10's net.minecraft.util.EnumChatFormatting: only the members the mods call.
package net.minecraft.util;

/** Chat colours; toString() is the § code. */
public enum EnumChatFormatting {
    /**
     * Only seven colours, so ordinals differ from the game.
     */
    GOLD('6'),
    GRAY('7'),
    GREEN('a'),
    AQUA('b'),
    RED('c'),
    YELLOW('e'),
    WHITE('f');

    private final String code;

    EnumChatFormatting(char code) {
        this.code = "\u00a7" + code;
    }

    @Override
    public String toString() {
        return code;
    }
}
