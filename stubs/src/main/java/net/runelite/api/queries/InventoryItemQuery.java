// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api.queries;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.Collectors;
import lombok.RequiredArgsConstructor;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;

// The items of one container, in slot order; empty slots are left out.
@RequiredArgsConstructor
public class InventoryItemQuery {
    private final InventoryID inventory;

    public QueryResults<Item> result(Client client) {
        return new QueryResults<>(Arrays.stream(client.getItems(this.inventory)).filter(Objects::nonNull).collect(Collectors.toList()));
    }
}
