// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api.queries;

import java.util.Comparator;
import java.util.List;
import net.runelite.api.Locatable;

public class LocatableQueryResults<T extends Locatable> extends QueryResults<T> {
    public LocatableQueryResults(List<T> list) {
        super(list);
    }

    // The one nearest to the locatable by world distance, or null when there is none.
    public T nearestTo(Locatable locatable) {
        return this.list.stream()
                .min(Comparator.comparingInt(t -> t.getWorldLocation().distanceTo(locatable.getWorldLocation())))
                .orElse(null);
    }
}
