// Stand-in for the API plugin that the Nightmare Zone plugin depends on: a small working replacement, not the plugin itself.
// The helper: delays, the inventory, clicks on items, objects and prayers, config lists and chat.
package net.runelite.client.plugins.DeadZoneAPI;

import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import javax.inject.Inject;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.MenuEntry;
import net.runelite.api.queries.InventoryItemQuery;
import net.runelite.api.queries.LocatableQueryResults;
import net.runelite.client.callback.ClientThread;

public class a {
    private final Random random = new Random();
    @Inject
    private Client client;
    @Inject
    private f menu;
    @Inject
    public ClientThread c;
    @Inject
    private DeadZoneAPI api;

    // A person's delay between two clicks, in milliseconds.
    public long c() {
        return this.e(60, 180);
    }

    public int e(int min, int max) {
        return min + this.random.nextInt(max - min + 1);
    }

    public boolean b(int[] ids) {
        return !this.m(ids).isEmpty();
    }

    public List<Item> m(int[] ids) {
        return new InventoryItemQuery(InventoryID.INVENTORY).result(this.client).list.stream()
                .filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
                .collect(Collectors.toList());
    }

    // The item's inventory slot, -1 when it is not there.
    public int a(int itemId) {
        final Item[] items = this.client.getItems(InventoryID.INVENTORY);
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null && items[slot].getId() == itemId) {
                return slot;
            }
        }
        return -1;
    }

    public void a(int itemId, int opcode, int param1) {
        this.menu.a(new MenuEntry("", "", itemId, opcode, this.a(itemId), param1, true));
    }

    // The nearest game object with one of the ids, or null.
    public GameObject i(int[] ids) {
        return new LocatableQueryResults<>(this.client.getGameObjects().stream()
                .filter(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()))
                .collect(Collectors.toList())).nearestTo(this.client.getLocalPlayer());
    }

    public void a(int opcode, int[] ids) {
        final GameObject object = this.i(ids);
        if (object != null) {
            this.menu.a(new MenuEntry("", "", object.getId(), opcode, object.getWorldLocation().getX(), object.getWorldLocation().getY(), true));
        }
    }

    public String[] a(String text) {
        return text.split(",");
    }

    public int[] b(String text) {
        return Arrays.stream(text.split(",")).map(String::trim).filter(id -> !id.isEmpty()).mapToInt(Integer::parseInt).toArray();
    }

    public void a(ChatMessageType type, String message) {
        this.client.addChatMessage(type, "", message, null);
    }

    // From the delay on, clicks each prayer that is not yet as wanted (on), one delay apart;
    // returns the delay of the last click.
    public long a(List<g> prayers, boolean off, boolean on, long delay) {
        long last = delay;
        for (g prayer : prayers) {
            if ((this.client.getVarbitValue(prayer.b()) == 1) != on) {
                last = delay;
                this.api.x.schedule(() -> this.menu.a(new MenuEntry("", "", 1, 57, -1, prayer.widget, true)), delay, TimeUnit.MILLISECONDS);
                delay += this.c();
            }
        }
        return last;
    }
}
