// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.client.util;

import java.awt.Color;

public class ColorUtil {
    public static String wrapWithColorTag(String str, Color color) {
        return String.format("<col=%06x>%s</col>", color.getRGB() & 0xffffff, str);
    }
}
