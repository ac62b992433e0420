package net.runelite.client.plugins.DeadZoneNMZ;

// The item that lowers HP.
public enum a {
    Rockcake,
    Locator_Orb
}
