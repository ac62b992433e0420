package net.runelite.client.plugins.DeadZoneNMZ;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.DeadZoneAPI.DeadZoneAPI;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DZNMZPluginTest {
    private static final int ROCK_CAKE = 7510, ABSORB = 11734, OVERLOAD = 11730, PRAYER_POT = 2434, COMBAT = 12695, RANGING = 2444;
    private RuneLite runeLite;
    private DZNMZPlugin plugin;
    private Client client;
    private Player player;

    @BeforeEach
    void load() throws Exception {
        this.runeLite = new RuneLite();
        this.plugin = this.runeLite.plugin;
        this.client = this.get(Client.class);
        this.client.setGameState(GameState.LOGGED_IN);
        this.client.setMapRegions(new int[]{9033});
        this.player = new Player();
        this.player.setWorldLocation(new WorldPoint(2270, 4700, 3));
        this.client.setLocalPlayer(this.player);
    }

    private <T> T get(Class<T> type) {
        return this.runeLite.injector.getInstance(type);
    }

    private Field field(String name) throws Exception {
        final Field field = DZNMZPlugin.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private void set(String name, Object value) throws Exception {
        this.field(name).set(this.plugin, value);
    }

    private void config(String key, Object value) {
        this.get(ConfigManager.class).setConfiguration("dznmz", key, value);
    }

    private void skill(Skill skill, int boosted, int real) {
        this.client.getBoostedSkillLevels().put(skill, boosted);
        this.client.getRealSkillLevels().put(skill, real);
    }

    private void inventory(int... ids) {
        this.client.setItems(InventoryID.INVENTORY, Arrays.stream(ids).mapToObj(Item::new).toArray(Item[]::new));
    }

    // What start() sets once the licence check has passed.
    private void begin(Mode mode, String... flags) throws Exception {
        this.config("mode", mode);
        this.set("mode", mode);
        this.set("started", true);
        this.set("loweringHp", true);
        this.set("equipmentItems", null);
        this.set("lowerHpItem", this.plugin.hasRockcakeItem() ? LowerHpItem.Rockcake : (this.plugin.hasLocatorOrbItem() ? LowerHpItem.Locator_Orb : null));
        this.set("canLowerHp", this.field("lowerHpItem").get(this.plugin) != null);
        this.plugin.resetStartTime();
        for (String flag : flags) {
            this.set(flag, true);
        }
    }

    // Waits until every click the plugin scheduled is done.
    private void settle() throws Exception {
        final ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) ((DeadZoneAPI) this.field("deadZoneAPI").get(this.plugin)).x;
        do {
            Thread.sleep(20);
            executor.submit(() -> { }).get();
        } while (!executor.getQueue().isEmpty());
    }

    private void tick() throws Exception {
        this.get(EventBus.class).post(new GameTick());
        this.settle();
    }

    private void press(int keyCode) {
        this.get(KeyManager.class).keyPressed(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    }

    private Canvas focusedCanvas() throws Exception {
        final Canvas canvas = this.runeLite.open();
        for (int i = 0; i < 100 && !canvas.hasFocus(); i++) {
            Thread.sleep(50);
        }
        assertTrue(canvas.hasFocus());
        return canvas;
    }

    private BufferedImage paint() {
        final BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
        this.get(OverlayManager.class).render(image.createGraphics());
        return image;
    }

    private static boolean same(BufferedImage one, BufferedImage two) {
        return Arrays.equals(one.getRGB(0, 0, 300, 120, null, 0, 300), two.getRGB(0, 0, 300, 120, null, 0, 300));
    }

    private static MenuEntry use(int itemId, int opcode, int slot) {
        return new MenuEntry("", "", itemId, opcode, slot, 9764864, true);
    }

    private static MenuEntry prayer(int widget) {
        return new MenuEntry("", "", 1, 57, -1, widget, true);
    }

    private static final MenuEntry SPECIAL = new MenuEntry("", "", 1, 57, -1, 10485790, true);

    private static MenuEntry attack(int npcIndex) {
        return new MenuEntry("", "", npcIndex, 10, 0, 0, true);
    }

    private List<MenuEntry> clicks() {
        return this.client.getMenuActions();
    }

    @Test
    void startUpAddsOverlayAndHotkeyAndShutDownRemovesThem() throws Exception {
        assertEquals(Mode.OVL_ABSORBS, this.field("mode").get(this.plugin));
        assertEquals("<col=ffff00></col><col=00ff00></col><col=ffff00></col>", this.field("chatPrefix").get(this.plugin));
        final BufferedImage blank = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
        assertFalse(same(blank, this.paint()));
        this.focusedCanvas();
        this.set("started", true);

        this.get(PluginManager.class).stop(this.plugin);
        assertTrue(same(blank, this.paint()));
        this.press(KeyEvent.VK_F6);
        assertTrue(this.plugin.isStarted());
    }

    @Test
    void hotkeyStartEndsInTheLicenceRefusalAndStopSwitchesPrayersOff() throws Exception {
        this.focusedCanvas();
        this.press(KeyEvent.VK_F6);
        assertFalse(this.plugin.isStarted());
        assertTrue(this.clicks().isEmpty() && this.client.getChatMessages().isEmpty());

        this.config("prayers", "Piety");
        this.client.getVarbits().put(4129, 1);
        this.begin(Mode.OVL_PRAYER, "overloadActive", "prayerActive");
        assertTrue(this.plugin.hasPrayers());
        this.press(KeyEvent.VK_F6);
        this.settle();
        assertFalse(this.plugin.isStarted() || this.plugin.isPrayerActive() || (boolean) this.field("overloadActive").get(this.plugin));
        assertEquals(List.of(prayer(35455007)), this.clicks());
    }

    @Test
    void hotkeyDoesNothingOnAnotherKeyGameStateOrWithoutFocus() throws Exception {
        this.focusedCanvas();
        this.begin(Mode.OVL_ABSORBS);
        this.press(KeyEvent.VK_F5);
        this.client.setGameState(GameState.LOADING);
        this.press(KeyEvent.VK_F6);
        this.client.setGameState(GameState.LOGGED_IN);
        this.client.setCanvas(new Canvas());
        this.press(KeyEvent.VK_F6);
        assertTrue(this.plugin.isStarted());
    }

    @Test
    void overlayShowsRunningModeAndMinutesLeft() throws Exception {
        final BufferedImage stopped = this.paint();
        this.begin(Mode.OVL_ABSORBS);
        final BufferedImage running = this.paint();
        assertFalse(same(stopped, running));
        this.config("mode", Mode.ABS_MELEE);
        assertFalse(same(running, this.paint()));
        final BufferedImage melee = this.paint();
        this.set("startTime", Instant.now().minus(Duration.ofMinutes(2)));
        assertEquals(178, this.plugin.getRemainingMinutes());
        assertFalse(same(melee, this.paint()));
    }

    @Test
    void overloadAbsorbsDrinksOverloadLowersHpAndTopsUpAbsorption() throws Exception {
        this.inventory(OVERLOAD, ABSORB, ROCK_CAKE);
        this.begin(Mode.OVL_ABSORBS, "overloadActive", "absorbActive");
        this.tick();
        this.client.getVarbits().put(3955, 300);
        this.skill(Skill.HITPOINTS, 50, 99);
        this.set("drinkTicks", -1);
        this.tick();
        this.skill(Skill.HITPOINTS, 1, 99);
        this.tick();
        assertEquals(List.of(use(OVERLOAD, 33, 0), use(ROCK_CAKE, 35, 2), use(ABSORB, 33, 1)), this.clicks());
    }

    @Test
    void prayerSwitchesPrayersOnAndDrinksAtTheLevel() throws Exception {
        this.inventory(PRAYER_POT);
        this.config("prayers", "Protect from Melee, Piety");
        this.begin(Mode.PRAYER, "prayerActive");
        assertTrue(this.plugin.hasPrayers());
        this.plugin.handlePrayers(true);
        this.settle();
        this.skill(Skill.PRAYER, 21, 99);
        this.tick();
        this.skill(Skill.PRAYER, 20, 99);
        this.tick();
        assertEquals(List.of(prayer(35454999), prayer(35455007), use(PRAYER_POT, 33, 0)), this.clicks());
    }

    @Test
    void overloadPrayerDrinksOverloadThenPrayer() throws Exception {
        this.inventory(PRAYER_POT, OVERLOAD);
        this.begin(Mode.OVL_PRAYER, "overloadActive", "prayerActive");
        this.skill(Skill.PRAYER, 10, 99);
        this.tick();
        this.client.getVarbits().put(3955, 300);
        this.tick();
        assertEquals(List.of(use(OVERLOAD, 33, 1), use(PRAYER_POT, 33, 0)), this.clicks());
    }

    @Test
    void absorbsMeleeDrinksAbsorptionLowersHpAndDrinksSuperCombat() throws Exception {
        this.inventory(ABSORB, COMBAT, ROCK_CAKE);
        this.begin(Mode.ABS_MELEE, "strengthActive");
        this.client.getVarbits().put(3956, 100);
        this.skill(Skill.HITPOINTS, 50, 99);
        this.skill(Skill.STRENGTH, 99, 99);
        this.tick();
        this.client.getVarbits().put(3956, 700);
        this.tick();
        this.tick();
        this.skill(Skill.HITPOINTS, 1, 99);
        this.tick();
        assertEquals(List.of(use(ABSORB, 33, 0), use(ROCK_CAKE, 35, 2), use(COMBAT, 33, 1)), this.clicks());
    }

    @Test
    void absorbsRangeDrinksRangingPotionAtBaseLevel() throws Exception {
        this.inventory(RANGING);
        this.begin(Mode.ABS_RANGE, "rangedActive");
        this.skill(Skill.RANGED, 91, 90);
        this.tick();
        this.skill(Skill.RANGED, 90, 90);
        this.tick();
        assertEquals(List.of(use(RANGING, 33, 0)), this.clicks());
    }

    @Test
    void specialAttackSwapsGearSpecsAndSwapsBack() throws Exception {
        this.config("specialAttack", true);
        this.config("specialGear", "4151, 12954");
        this.inventory(4151, 12954);
        this.client.setItems(InventoryID.EQUIPMENT, new Item(4587), new Item(8850));
        final NPC near = new NPC(7);
        near.setWorldLocation(new WorldPoint(2272, 4700, 3));
        final NPC far = new NPC(8);
        far.setWorldLocation(new WorldPoint(2280, 4700, 3));
        this.client.setNpcs(List.of(far, near));
        this.player.setInteracting(near);
        this.begin(Mode.OVL_ABSORBS);
        this.client.getVarps().put(300, 1000);
        this.tick();
        this.tick();
        this.client.getVarps().put(300, 400);
        this.inventory(4587, 8850);
        this.tick();
        assertEquals(List.of(use(4151, 34, 0), use(12954, 34, 1), SPECIAL, SPECIAL, attack(7), use(4587, 34, 0), use(8850, 34, 1)), this.clicks());
    }

    @Test
    void powerSurgeIsClickedFiveToTenTicksAfterItAppears() throws Exception {
        this.config("powerSurge", true);
        this.config("specialAttack", true);
        this.client.setGameObjects(List.of(new GameObject(26264, new WorldPoint(2275, 4705, 3)), new GameObject(26264, new WorldPoint(2271, 4701, 3))));
        this.begin(Mode.OVL_ABSORBS);
        int ticks = 0;
        while (this.clicks().isEmpty() && ticks < 20) {
            this.tick();
            ticks++;
        }
        assertTrue(ticks >= 6 && ticks <= 11, "clicked on tick " + ticks);
        assertEquals(List.of(new MenuEntry("", "", 26264, 3, 2271, 4701, true)), this.clicks());
    }

    @Test
    void idleForFifteenTicksAttacksTheNearestNpc() throws Exception {
        final NPC far = new NPC(3);
        far.setWorldLocation(new WorldPoint(2279, 4700, 3));
        final NPC near = new NPC(4);
        near.setWorldLocation(new WorldPoint(2270, 4703, 3));
        this.client.setNpcs(List.of(far, near));
        this.begin(Mode.OVL_ABSORBS);
        for (int i = 0; i < 16; i++) {
            this.tick();
        }
        assertTrue(this.clicks().isEmpty());
        this.tick();
        assertEquals(List.of(attack(4)), this.clicks());
    }

    @Test
    void timeLimitStopsWithAChatMessage() throws Exception {
        this.config("timeLimit", 1);
        this.begin(Mode.OVL_ABSORBS);
        this.tick();
        assertTrue(this.plugin.isStarted());
        this.set("startTime", Instant.now().minus(Duration.ofMinutes(1)));
        this.tick();
        assertFalse(this.plugin.isStarted());
        assertEquals(1, this.client.getChatMessages().size());
    }

    @Test
    void leavingTheZoneOrLoggingOutStops() throws Exception {
        this.begin(Mode.OVL_ABSORBS);
        this.get(EventBus.class).post(new GameStateChanged(GameState.LOADING));
        this.tick();
        assertTrue(this.plugin.isStarted());
        this.get(EventBus.class).post(new GameStateChanged(GameState.LOGIN_SCREEN));
        assertFalse(this.plugin.isStarted());

        this.begin(Mode.OVL_ABSORBS);
        this.client.setMapRegions(new int[]{9033, 9034});
        this.tick();
        assertFalse(this.plugin.isStarted());

        this.begin(Mode.OVL_ABSORBS);
        this.client.setMapRegions(new int[]{9033});
        this.player.setWorldLocation(new WorldPoint(2270, 4700, 0));
        this.tick();
        assertFalse(this.plugin.isStarted());
    }

    @Test
    void absorptionIsDrunkFromTheLowerThresholdUpToTheUpperOneWhileOverloaded() throws Exception {
        this.inventory(ABSORB);
        this.begin(Mode.OVL_ABSORBS);
        this.client.getVarbits().put(3955, 300);
        for (int points : new int[]{201, 200, 599, 600, 599}) {
            this.client.getVarbits().put(3956, points);
            this.tick();
        }
        assertEquals(List.of(use(ABSORB, 33, 0), use(ABSORB, 33, 0)), this.clicks());
        this.client.getVarbits().put(3955, 1);
        this.client.getVarbits().put(3956, 100);
        this.tick();
        assertEquals(2, this.clicks().size());
    }

    @Test
    void customHpLowersHpToOneOnlyFromTheConfiguredHp() throws Exception {
        this.config("customHp", true);
        this.config("hpLevel", 30);
        this.inventory(22081);
        this.begin(Mode.OVL_ABSORBS);
        this.client.getVarbits().put(3955, 300);
        for (int hp : new int[]{20, 1, 20, 29, 30}) {
            this.skill(Skill.HITPOINTS, hp, 99);
            this.tick();
        }
        assertEquals(List.of(use(22081, 33, 0), use(22081, 33, 0)), this.clicks());
    }

    @Test
    void customStrengthAndRangedLevelsReplaceTheBaseLevel() throws Exception {
        this.config("customStrength", true);
        this.config("strengthLevel", 105);
        this.config("customRanged", true);
        this.config("rangedLevel", 100);
        this.inventory(COMBAT, RANGING);
        this.skill(Skill.RANGED, 99, 99);
        this.begin(Mode.ABS_MELEE, "strengthActive");
        for (int level : new int[]{106, 105}) {
            this.skill(Skill.STRENGTH, level, 99);
            this.tick();
        }
        this.begin(Mode.ABS_RANGE, "rangedActive");
        for (int level : new int[]{101, 100}) {
            this.skill(Skill.RANGED, level, 99);
            this.tick();
        }
        assertEquals(List.of(use(COMBAT, 33, 0), use(RANGING, 33, 1)), this.clicks());
    }

    @Test
    void withNoPotionLeftEachModeStopsTrying() throws Exception {
        this.skill(Skill.HITPOINTS, 1, 99);
        this.begin(Mode.OVL_ABSORBS, "overloadActive");
        this.tick();
        this.begin(Mode.PRAYER, "prayerActive");
        this.tick();
        this.begin(Mode.ABS_MELEE, "strengthActive");
        this.tick();
        this.begin(Mode.ABS_RANGE, "rangedActive");
        this.tick();
        for (String flag : new String[]{"overloadActive", "prayerActive", "strengthActive", "rangedActive"}) {
            assertFalse((boolean) this.field(flag).get(this.plugin), flag);
        }
        assertTrue(this.clicks().isEmpty());
    }

    @Test
    void prayerListTakesKnownNamesOnceAndRefusesEmptyOrUnknownOnes() throws Exception {
        this.config("prayers", " ");
        assertFalse(this.plugin.hasPrayers());
        this.config("prayers", "Piety, Smite twice");
        assertFalse(this.plugin.hasPrayers());
        this.config("prayers", "protect from missiles , Rigour");
        assertTrue(this.plugin.hasPrayers());
        assertTrue(this.plugin.hasPrayers());
        assertEquals(List.of(net.runelite.client.plugins.DeadZoneAPI.g.PROTECTFROMMISSILES, net.runelite.client.plugins.DeadZoneAPI.g.RIGOUR),
                this.field("selectedPrayers").get(this.plugin));
    }

    @Test
    void aTargetResetsTheIdleCounter() throws Exception {
        this.client.setNpcs(List.of(new NPC(1)));
        this.client.getNpcs().get(0).setWorldLocation(new WorldPoint(2271, 4700, 3));
        this.begin(Mode.OVL_ABSORBS);
        for (int i = 0; i < 10; i++) {
            this.tick();
        }
        this.player.setInteracting(this.client.getNpcs().get(0));
        this.tick();
        this.player.setInteracting(null);
        for (int i = 0; i < 16; i++) {
            this.tick();
        }
        assertTrue(this.clicks().isEmpty());
    }

    @Test
    void unreadableGearIdsStopWithAChatMessage() throws Exception {
        this.config("specialAttack", true);
        this.config("specialGear", "4151, whip");
        this.begin(Mode.OVL_ABSORBS);
        this.client.getVarps().put(300, 1000);
        this.tick();
        assertFalse(this.plugin.isStarted());
        assertEquals(1, this.client.getChatMessages().size());
    }
}
