package net.runelite.client.plugins.DeadZoneNMZ;

import java.awt.event.KeyEvent;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.Keybind;

@ConfigGroup("dznmz")
public interface DZNMZConfig extends Config {
    @ConfigItem(keyName = "prayerLevel", name = "Prayer level", description = "Drink a prayer potion at or below this prayer level")
    default int a() {
        return 20;
    }

    @ConfigItem(keyName = "mode", name = "Mode", description = "What to drink and how to keep HP")
    default Mode b() {
        return Mode.OVL_ABSORBS;
    }

    @ConfigItem(keyName = "powerSurge", name = "Power surge", description = "Click power surges (with the special attack)")
    default boolean c() {
        return false;
    }

    @ConfigItem(keyName = "hotkey", name = "Start/stop hotkey", description = "Starts the helper, or stops it when it runs")
    default Keybind e() {
        return new Keybind(KeyEvent.VK_F6, 0);
    }

    @ConfigItem(keyName = "rangedLevel", name = "Ranged level", description = "With a custom ranged level: drink a ranging potion at or below this level")
    default int f() {
        return 99;
    }

    @ConfigItem(keyName = "specialEnergy", name = "Special attack %", description = "Use the special attack at or above this energy")
    default int g() {
        return 50;
    }

    @ConfigItem(keyName = "strengthLevel", name = "Strength level", description = "With a custom strength level: drink a super combat potion at or below this level")
    default int h() {
        return 99;
    }

    @ConfigItem(keyName = "hpLevel", name = "HP level", description = "With a custom HP: lower HP to 1 from this level on")
    default int i() {
        return 2;
    }

    @ConfigItem(keyName = "absorptionMax", name = "Absorption up to", description = "Drink absorption potions up to these points")
    default int j() {
        return 600;
    }

    @ConfigItem(keyName = "specialAttack", name = "Special attack", description = "Swap to the special attack gear and use the special attack")
    default boolean k() {
        return false;
    }

    @ConfigItem(keyName = "customHp", name = "Custom HP", description = "Lower HP to 1 only from the HP level on")
    default boolean l() {
        return false;
    }

    @ConfigItem(keyName = "absorptionMin", name = "Absorption from", description = "Start drinking absorption potions at or below these points")
    default int m() {
        return 200;
    }

    @ConfigItem(keyName = "specialGear", name = "Special attack gear", description = "Comma-separated item ids to equip for the special attack")
    default String n() {
        return "";
    }

    @ConfigItem(keyName = "timeLimit", name = "Time limit", description = "Stop after these minutes")
    default int o() {
        return 180;
    }

    @ConfigItem(keyName = "prayers", name = "Prayers", description = "Comma-separated prayers to switch on, for example Protect from Melee, Piety")
    default String p() {
        return "Protect from Melee";
    }

    @ConfigItem(keyName = "customRanged", name = "Custom ranged level", description = "Drink a ranging potion at the ranged level set here, not at the base level")
    default boolean q() {
        return false;
    }

    @ConfigItem(keyName = "customStrength", name = "Custom strength level", description = "Drink a super combat potion at the strength level set here, not at the base level")
    default boolean r() {
        return false;
    }
}
