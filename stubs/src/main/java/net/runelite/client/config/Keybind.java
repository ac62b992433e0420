// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.client.config;

import java.awt.event.KeyEvent;
import lombok.Value;

@Value
public class Keybind {
    int keyCode;
    int modifiers;

    public boolean matches(KeyEvent e) {
        return e.getKeyCode() == this.keyCode && e.getModifiersEx() == this.modifiers;
    }
}
