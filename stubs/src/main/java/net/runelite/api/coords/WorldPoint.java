// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public int distanceTo(WorldPoint other) {
        if (other.plane != this.plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - this.x), Math.abs(other.y - this.y));
    }
}
