package net.runelite.client.plugins.DeadZoneNMZ;

// The mode: what is drunk and how HP is kept.
public enum Mode {
    OVL_ABSORBS,
    PRAYER,
    OVL_PRAYER,
    ABS_MELEE,
    ABS_RANGE;

    private static boolean flag;

    public static boolean b() {
        return flag;
    }

    public static void b(boolean value) {
        flag = value;
    }
}
