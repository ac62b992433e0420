package net.runelite.client.plugins.DeadZoneNMZ;

public final class RangingPotion {
    // Ranging potion (4) to (1).
    public static int[] ids() {
        return new int[]{2444, 169, 171, 173};
    }
}
