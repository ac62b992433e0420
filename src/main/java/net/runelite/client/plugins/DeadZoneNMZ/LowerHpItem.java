package net.runelite.client.plugins.DeadZoneNMZ;

// The item that lowers HP.
public enum LowerHpItem {
    Rockcake,
    Locator_Orb
}
