// Stand-in for the API plugin that the Nightmare Zone plugin depends on: a small working replacement, not the plugin itself.
package net.runelite.client.plugins.DeadZoneAPI;

public enum i {
    PRAYERPOT;

    // Prayer potion (4) to (1).
    public int[] a() {
        return new int[]{2434, 139, 141, 143};
    }
}
