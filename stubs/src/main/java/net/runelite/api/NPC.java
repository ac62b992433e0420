// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class NPC extends Actor {
    private final int index;
}
