package net.runelite.client.plugins.DeadZoneNMZ;

public final class f {
    // Ranging potion (4) to (1).
    public static int[] b() {
        return new int[]{2444, 169, 171, 173};
    }
}
