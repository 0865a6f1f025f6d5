// Stand-in for Minecraft 1.7.10's net.minecraft.client.gui.GuiYesNo: only the members the mods call.
package net.minecraft.client.gui;

/** A yes/no question: button 0 answers yes, button 1 no; the answer goes to the parent. */
public class GuiYesNo extends GuiScreen {
    private final GuiYesNoCallback parent;
    /** the question and the link or detail below it */
    public final String line1, line2;
    private final int id;

    public GuiYesNo(GuiYesNoCallback parent, String line1, String line2, int id) {
        this.parent = parent;
        this.line1 = line1;
        this.line2 = line2;
        this.id = id;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 155, field_146295_m / 6 + 96, 150, 20, "Yes"));
        field_146292_n.add(new GuiButton(1, field_146294_l / 2 + 5, field_146295_m / 6 + 96, 150, 20, "No"));
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        parent.func_73878_a(button.field_146127_k == 0, id);
    }
}
