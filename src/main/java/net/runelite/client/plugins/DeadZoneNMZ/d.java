package net.runelite.client.plugins.DeadZoneNMZ;

public enum d {
    SUPERCOMBAT;

    // Super combat potion (4) to (1).
    public int[] a() {
        return new int[]{12695, 12697, 12699, 12701};
    }
}
