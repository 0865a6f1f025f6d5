// Stand-in for Forge's net.minecraftforge.client.event.MouseEvent: only the members the mods call.
package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Cancelable;
import cpw.mods.fml.common.eventhandler.Event;

import org.lwjgl.input.Mouse;

/** Posted for the current Mouse event while no screen is open; cancelling keeps it from the game. */
@Cancelable
public class MouseEvent extends Event {
    /** the button (-1 for a move or wheel event) */
    public final int button;
    /** pressed (true) or released */
    public final boolean buttonstate;

    public MouseEvent() {
        button = Mouse.getEventButton();
        buttonstate = Mouse.getEventButtonState();
    }
}
