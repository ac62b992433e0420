// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api.queries;

import net.runelite.api.Client;
import net.runelite.api.NPC;

public class NPCQuery {
    public LocatableQueryResults<NPC> result(Client client) {
        return new LocatableQueryResults<>(client.getNpcs());
    }
}
