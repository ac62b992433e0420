package net.runelite.client.plugins.DeadZoneNMZ;

public enum AbsorptionPotion {
    ABSORBS;

    // Absorption potion (4) to (1).
    public int[] ids() {
        return new int[]{11734, 11735, 11736, 11737};
    }
}
