package net.runelite.client.plugins.DeadZoneNMZ;

public enum h {
    OVERLOADS;

    // Overload (4) to (1).
    public int[] a() {
        return new int[]{11730, 11731, 11732, 11733};
    }
}
