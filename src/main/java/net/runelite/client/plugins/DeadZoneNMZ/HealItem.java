package net.runelite.client.plugins.DeadZoneNMZ;

// The item that lowers HP.
public enum HealItem {
    Rockcake,
    Locator_Orb
}
