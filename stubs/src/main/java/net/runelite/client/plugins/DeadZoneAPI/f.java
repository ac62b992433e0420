// Stand-in for the API plugin that the Nightmare Zone plugin depends on: a small working replacement, not the plugin itself.
// The menu helper: hands an entry to the client as the menu action to invoke.
package net.runelite.client.plugins.DeadZoneAPI;

import javax.inject.Inject;
import net.runelite.api.Client;
import net.runelite.api.MenuEntry;

public class f {
    @Inject
    private Client client;

    public void a(MenuEntry entry) {
        this.client.invokeMenuAction(entry);
    }
}
