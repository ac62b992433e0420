package net.runelite.client.plugins.DeadZoneNMZ;

public enum OverloadPotion {
    OVERLOADS;

    // Overload (4) to (1).
    public int[] ids() {
        return new int[]{11730, 11731, 11732, 11733};
    }
}
