// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api;

import lombok.Value;

@Value
public class MenuEntry {
    String option;
    String target;
    int identifier;
    int opcode;
    int param0;
    int param1;
    boolean forceLeftClick;
}
