// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Actor implements Locatable {
    private WorldPoint worldLocation;
    private Actor interacting;
}
