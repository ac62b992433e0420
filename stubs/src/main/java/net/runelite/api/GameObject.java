// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class GameObject implements Locatable {
    int id;
    WorldPoint worldLocation;
}
