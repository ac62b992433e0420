// Stand-in for the API plugin that the Nightmare Zone plugin depends on: a small working replacement, not the plugin itself.
// The prayers a user can name: each with its varbit (1 while the prayer is on) and the widget clicked to switch it.
package net.runelite.client.plugins.DeadZoneAPI;

public enum g {
    PROTECTFROMMAGIC(4116, 35454997),
    PROTECTFROMMISSILES(4117, 35454998),
    PROTECTFROMMELEE(4118, 35454999),
    EAGLEEYE(4126, 35455000),
    MYSTICMIGHT(4127, 35455001),
    PIETY(4129, 35455007),
    RIGOUR(5464, 35455008),
    AUGURY(5465, 35455009);

    private final int varbit;
    final int widget;

    g(int varbit, int widget) {
        this.varbit = varbit;
        this.widget = widget;
    }

    public Integer b() {
        return this.varbit;
    }
}
