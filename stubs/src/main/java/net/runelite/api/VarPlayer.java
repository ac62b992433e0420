// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum VarPlayer {
    SPECIAL_ATTACK_PERCENT(300),
    SPECIAL_ATTACK_ENABLED(301);

    private final int id;
}
