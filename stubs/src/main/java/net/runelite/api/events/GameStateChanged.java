// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameState;

@Value
public class GameStateChanged {
    GameState gameState;
}
