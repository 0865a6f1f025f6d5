// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiConfirmOpenLink: only the members the mods call.
package net.minecraft.client.gui;

/** Asks whether to open a link; the parent gets the answer (and opens it itself). */
public class GuiConfirmOpenLink extends GuiYesNo {
    public GuiConfirmOpenLink(GuiYesNoCallback parent, String url, int id, boolean trusted) {
        super(parent, "Do you want to open the following link or copy it to your clipboard?", url, id);
    }
}
