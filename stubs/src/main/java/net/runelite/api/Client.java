// Stand-in for the client, the host of the plugin: not the client itself.
// It holds the game state the plugin reads and records the menu actions and chat messages it is handed.
package net.runelite.api;

import java.awt.Canvas;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.inject.Singleton;
import lombok.Getter;
import lombok.Setter;

@Singleton
@Getter
@Setter
public class Client {
    private GameState gameState = GameState.LOGIN_SCREEN;
    private Player localPlayer;
    private int[] mapRegions = {};
    private Canvas canvas;
    private List<NPC> npcs = new ArrayList<>();
    private List<GameObject> gameObjects = new ArrayList<>();
    private final Map<Integer, Integer> varps = new HashMap<>();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Skill, Integer> boostedSkillLevels = new EnumMap<>(Skill.class);
    private final Map<Skill, Integer> realSkillLevels = new EnumMap<>(Skill.class);
    private final Map<InventoryID, Item[]> itemContainers = new EnumMap<>(InventoryID.class);
    private final List<String> chatMessages = new ArrayList<>();
    private final List<MenuEntry> menuActions = new ArrayList<>();

    public int getVar(VarPlayer varp) {
        return this.varps.getOrDefault(varp.getId(), 0);
    }

    public int getVar(Varbits varbit) {
        return this.getVarbitValue(varbit.getId());
    }

    public int getVarbitValue(int varbit) {
        return this.varbits.getOrDefault(varbit, 0);
    }

    public int getBoostedSkillLevel(Skill skill) {
        return this.boostedSkillLevels.getOrDefault(skill, 1);
    }

    public int getRealSkillLevel(Skill skill) {
        return this.realSkillLevels.getOrDefault(skill, 1);
    }

    public Item[] getItems(InventoryID inventory) {
        return this.itemContainers.getOrDefault(inventory, new Item[0]);
    }

    public void setItems(InventoryID inventory, Item... items) {
        this.itemContainers.put(inventory, items);
    }

    public void addChatMessage(ChatMessageType type, String name, String message, String sender) {
        this.chatMessages.add(message);
    }

    public synchronized void invokeMenuAction(MenuEntry entry) {
        this.menuActions.add(entry);
    }
}
