package net.runelite.client.plugins.DeadZoneNMZ;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("dznmz")
public interface DZNMZConfig extends Config {
    @ConfigItem(keyName = "prayerLevel", name = "Prayer level", description = "Drink a prayer potion at or below this prayer level")
    default int prayerLevel() {
        return 20;
    }

    @ConfigItem(keyName = "mode", name = "Mode", description = "What to drink and how to keep HP")
    default Mode mode() {
        return Mode.OVL_ABSORBS;
    }

    @ConfigItem(keyName = "powerSurge", name = "Power surge", description = "Click power surges (with the special attack)")
    default boolean powerSurge() {
        return false;
    }

    @ConfigItem(keyName = "hotkey", name = "Start/stop hotkey", description = "Starts the helper, or stops it when it runs")
    default Keybind hotkey() {
        return new Keybind(KeyEvent.VK_F6, 0);
    }

    @ConfigItem(keyName = "rangedLevel", name = "Ranged level", description = "With a custom ranged level: drink a ranging potion at or below this level")
    default int rangedLevel() {
        return 99;
    }

    @ConfigItem(keyName = "specialEnergy", name = "Special attack %", description = "Use the special attack at or above this energy")
    default int specialEnergy() {
        return 50;
    }

    @ConfigItem(keyName = "strengthLevel", name = "Strength level", description = "With a custom strength level: drink a super combat potion at or below this level")
    default int strengthLevel() {
        return 99;
    }

    @ConfigItem(keyName = "hpLevel", name = "HP level", description = "With a custom HP: lower HP to 1 from this level on")
    default int hpLevel() {
        return 2;
    }

    @ConfigItem(keyName = "absorptionMax", name = "Absorption up to", description = "Drink absorption potions up to these points")
    default int absorptionMax() {
        return 600;
    }

    @ConfigItem(keyName = "specialAttack", name = "Special attack", description = "Swap to the special attack gear and use the special attack")
    default boolean specialAttack() {
        return false;
    }

    @ConfigItem(keyName = "customHp", name = "Custom HP", description = "Lower HP to 1 only from the HP level on")
    default boolean customHp() {
        return false;
    }

    @ConfigItem(keyName = "absorptionMin", name = "Absorption from", description = "Start drinking absorption potions at or below these points")
    default int absorptionMin() {
        return 200;
    }

    @ConfigItem(keyName = "specialGear", name = "Special attack gear", description = "Comma-separated item ids to equip for the special attack")
    default String specialGear() {
        return "";
    }

    @ConfigItem(keyName = "timeLimit", name = "Time limit", description = "Stop after these minutes")
    default int timeLimit() {
        return 180;
    }

    @ConfigItem(keyName = "prayers", name = "Prayers", description = "Comma-separated prayers to switch on, for example Protect from Melee, Piety")
    default String prayers() {
        return "Protect from Melee";
    }

    @ConfigItem(keyName = "customRanged", name = "Custom ranged level", description = "Drink a ranging potion at the ranged level set here, not at the base level")
    default boolean customRanged() {
        return false;
    }

    @ConfigItem(keyName = "customStrength", name = "Custom strength level", description = "Drink a super combat potion at the strength level set here, not at the base level")
    default boolean customStrength() {
        return false;
    }
}
