// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api.queries;

import java.util.List;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class QueryResults<T> {
    public final List<T> list;
}
