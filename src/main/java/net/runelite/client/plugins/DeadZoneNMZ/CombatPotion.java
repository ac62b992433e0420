package net.runelite.client.plugins.DeadZoneNMZ;

public enum CombatPotion {
    SUPERCOMBAT;

    // Super combat potion (4) to (1).
    public int[] ids() {
        return new int[]{12695, 12697, 12699, 12701};
    }
}
