package net.runelite.client.plugins.DeadZoneNMZ;

import com.google.inject.Provides;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReferenceArray;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.VarPlayer;
import net.runelite.api.Varbits;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.api.queries.InventoryItemQuery;
import net.runelite.api.queries.NPCQuery;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.input.KeyListener;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.DeadZoneAPI.DeadZoneAPI;
import net.runelite.client.plugins.DeadZoneAPI.aa;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDependency;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.util.ColorUtil;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Extension
@PluginDescriptor(
        name = "DZ NMZ Helper",
        description = "Configure DeadZone Nightmare Zone Helper",
        tags = {"deadzone", "zone", "nightmare", "config"},
        enabledByDefault = false
)
@PluginDependency(DeadZoneAPI.class)
public class DZNMZPlugin extends Plugin implements KeyListener {
    private static final Logger log;
    @Inject
    private Client client;
    @Inject
    private DeadZoneAPI deadZoneAPI;
    @Inject
    private DZNMZOverlay overlay;
    @Inject
    private OverlayManager overlayManager;
    public net.runelite.client.plugins.DeadZoneAPI.a dzHelper;
    @Inject
    private DZNMZConfig config;
    @Inject
    private KeyManager keyManager;
    @Inject
    private net.runelite.client.plugins.DeadZoneAPI.f menuHelper;
    private String chatPrefix;
    private boolean started = false;
    private Mode mode;
    private Instant startTime = null;
    @Getter
    private volatile String statusMessage = decrypt(-1215, -28757);
    private ScheduledExecutorService executor;
    private volatile boolean busy = false;
    private static final int[] mapRegions;
    private final List<net.runelite.client.plugins.DeadZoneAPI.g> selectedPrayers = new LinkedList<>();
    public boolean canLowerHp = false;
    private LowerHpItem lowerHpItem;
    private boolean loweringHp = false;
    private final Integer rockcakeItemId = 7510;
    private final Integer locatorOrbItemId = 22081;
    private volatile boolean specialPending = false;
    private List<Item> equipmentItems;
    private boolean surgeActive;
    private boolean surgeDue;
    private int interactTicks;
    private boolean notInteracting;
    private volatile int drinkTicks;
    private int surgeDelayTicks;
    private int surgeClickTicks;
    private boolean absorbActive;
    private boolean overloadActive;
    private boolean strengthActive;
    private boolean rangedActive;
    private boolean prayerActive;

    @Provides
    DZNMZConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(DZNMZConfig.class);
    }

    protected void startUp() {
        this.dzHelper = this.deadZoneAPI.A;
        this.overlayManager.add(this.overlay);
        this.keyManager.registerKeyListener(this);
        this.executor = this.deadZoneAPI.x;
        this.mode = this.config.mode();
        this.chatPrefix = ColorUtil.wrapWithColorTag(decrypt(-1216, -23301), Color.yellow) +
                          ColorUtil.wrapWithColorTag(decrypt(-1190, -9142), Color.green) +
                          ColorUtil.wrapWithColorTag(decrypt(-1197, 10517), Color.yellow);
        if (Mode.b()) {
            setKey("");
        }
    }

    protected void shutDown() {
        this.overlayManager.remove(this.overlay);
        this.keyManager.unregisterKeyListener(this);
    }

    @Subscribe
    private void onGameStateChanged(GameStateChanged event) {
        if (event.getGameState() == GameState.LOGGED_IN || event.getGameState() == GameState.LOADING) {
            return;
        }
        if (this.started) {
            this.stop();
        }
    }

    @Subscribe
    private void onGameTick(GameTick tick) {
        if (this.started && this.client.getLocalPlayer() != null) {
            if (!this.isInNightmareZone()) {
                this.stop();
                return;
            }

            if (!this.isWithinTimeLimit()) {
                log.info(decrypt(-1187, -24442));
                this.dzHelper.a(ChatMessageType.GAMEMESSAGE, this.chatPrefix + decrypt(-1189, 26251));
                this.stop();
                return;
            }

            this.tickCounters();

            if (this.client.getLocalPlayer().getInteracting() == null && this.interactTicks == -1 && !this.notInteracting) {
                this.interactTicks = 0;
            } else if (this.interactTicks >= 0) {
                if (this.interactTicks + 1 >= 15 && this.client.getLocalPlayer().getInteracting() == null) {
                    this.interactTicks = -1;
                    this.notInteracting = true;
                } else if (this.client.getLocalPlayer().getInteracting() == null) {
                    this.interactTicks++;
                } else {
                    this.interactTicks = -1;
                    this.notInteracting = false;
                }
            } else if (this.interactTicks == -1 && this.notInteracting) {
                this.notInteracting = false;
                this.handleAutoAttackDelay();
                return;
            }

            if (this.config.powerSurge() && this.config.specialAttack() && this.hasPowerSurge() && this.surgeDelayTicks == -1 && !this.surgeDue) {
                this.surgeDelayTicks = 0;
                return;
            }

            if (this.config.powerSurge() && this.config.specialAttack() && this.hasPowerSurge() && this.surgeDelayTicks == -1 && this.surgeClickTicks == -1 && !this.surgeActive && !this.busy) {
                this.surgeClickTicks = 0;
                this.busy = true;
                this.executor.schedule(() -> {
                    this.dzHelper.a(3, new int[]{26264});
                    this.busy = false;
                }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
                return;
            }

            if (this.config.specialAttack() && !this.busy && this.drinkTicks == -1 && !this.specialPending && this.client.getVar(VarPlayer.SPECIAL_ATTACK_PERCENT) == 1000 && this.client.getVar(VarPlayer.SPECIAL_ATTACK_ENABLED) == 0) {
                log.info(decrypt(-1198, 5774));
                this.executeGearSwap();
                return;
            }

            if (this.config.specialAttack() && !this.busy && this.drinkTicks == -1 && this.specialPending && this.client.getVar(VarPlayer.SPECIAL_ATTACK_PERCENT) >= this.config.specialEnergy() * 10 && this.client.getVar(VarPlayer.SPECIAL_ATTACK_ENABLED) == 0) {
                this.busy = true;
                long delay = this.dzHelper.c() * 2L;
                this.executor.schedule(() -> {
                    // special attack toggle
                    final MenuEntry specialMenuEntry = new MenuEntry("", "", 1, 57, -1, 10485790, true);
                    this.menuHelper.a(specialMenuEntry);
                    this.busy = false;
                }, delay, TimeUnit.MILLISECONDS);
                this.attackNpc(delay + this.dzHelper.c());
                return;
            }

            if (this.config.specialAttack() && !this.busy && this.drinkTicks == -1 && this.specialPending && this.equipmentItems != null && this.client.getVar(VarPlayer.SPECIAL_ATTACK_PERCENT) < this.config.specialEnergy() * 10 && !this.surgeActive) {
                log.info(decrypt(-1199, -29279));
                this.reverseGearSwap();
                return;
            }

            switch (this.mode) {
                case OVL_ABSORBS: {
                    if (this.busy) {
                        return;
                    }

                    if (this.overloadActive && this.client.getVarbitValue(3955) <= 0) {
                        this.handleOverload();
                        return;
                    }

                    if (this.shouldLowerHp() && this.client.getVarbitValue(3955) > 0 && this.drinkTicks == -1) {
                        this.handleLowerHp();
                        return;
                    }

                    if (!this.dzHelper.b(AbsorptionPotion.ABSORBS.ids())) {
                        return;
                    }

                    int absorption = this.client.getVar(Varbits.NMZ_ABSORPTION);
                    if (absorption > this.config.absorptionMin() && !this.absorbActive) {
                        return;
                    }

                    if (this.client.getVarbitValue(3955) <= 1) {
                        return;
                    }

                    // keep drinking until the upper threshold, then wait for the lower one again
                    if (this.absorbActive) {
                        if (absorption < this.config.absorptionMax()) {
                            this.handleAbsorbs();
                        } else {
                            this.absorbActive = false;
                        }
                        return;
                    }

                    this.absorbActive = true;
                    this.handleAbsorbs();
                    return;
                }
                case PRAYER:
                    if (this.busy) {
                        return;
                    }

                    if (this.client.getBoostedSkillLevel(Skill.PRAYER) <= this.config.prayerLevel() && this.prayerActive) {
                        this.restorePrayer();
                    }
                    return;
                case OVL_PRAYER:
                    if (this.busy) {
                        return;
                    }

                    if (this.overloadActive && this.client.getVarbitValue(3955) <= 0) {
                        this.handleOverload();
                        return;
                    }

                    if (this.client.getBoostedSkillLevel(Skill.PRAYER) <= this.config.prayerLevel() && this.prayerActive) {
                        this.restorePrayer();
                    }
                    return;
                case ABS_MELEE: {
                    if (this.busy) {
                        return;
                    }

                    if (this.dzHelper.b(AbsorptionPotion.ABSORBS.ids())) {
                        int absorption = this.client.getVar(Varbits.NMZ_ABSORPTION);
                        if (absorption <= this.config.absorptionMin() || this.absorbActive) {
                            if (this.absorbActive) {
                                if (absorption < this.config.absorptionMax()) {
                                    this.handleAbsorbs();
                                } else {
                                    this.absorbActive = false;
                                }
                                return;
                            }

                            this.absorbActive = true;
                            this.handleAbsorbs();
                            return;
                        }
                    }

                    if (this.shouldLowerHp()) {
                        this.handleLowerHp();
                        return;
                    }

                    if (this.strengthLow()) {
                        this.handleCombats();
                    }
                    return;
                }
                case ABS_RANGE: {
                    if (this.busy) {
                        return;
                    }

                    if (this.dzHelper.b(AbsorptionPotion.ABSORBS.ids())) {
                        int absorption = this.client.getVar(Varbits.NMZ_ABSORPTION);
                        if (absorption <= this.config.absorptionMin() || this.absorbActive) {
                            if (this.absorbActive) {
                                if (absorption < this.config.absorptionMax()) {
                                    this.handleAbsorbs();
                                } else {
                                    this.absorbActive = false;
                                }
                                return;
                            }

                            this.absorbActive = true;
                            this.handleAbsorbs();
                            return;
                        }
                    }

                    if (this.shouldLowerHp()) {
                        this.handleLowerHp();
                        return;
                    }

                    if (this.rangedLow()) {
                        this.handleRangePots();
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }

    private boolean rangedLow() {
        if (!this.rangedActive) {
            return false;
        }
        if (this.config.customRanged()) {
            int currentRanged = this.client.getBoostedSkillLevel(Skill.RANGED);
            return currentRanged <= this.config.rangedLevel();
        }

        int currentRanged = this.client.getBoostedSkillLevel(Skill.RANGED);
        int baseRanged = this.client.getRealSkillLevel(Skill.RANGED);
        return currentRanged <= baseRanged;
    }

    private boolean strengthLow() {
        if (!this.strengthActive) {
            return false;
        }
        if (this.config.customStrength()) {
            int currentStr = this.client.getBoostedSkillLevel(Skill.STRENGTH);
            return currentStr <= this.config.strengthLevel();
        }

        int currentStr = this.client.getBoostedSkillLevel(Skill.STRENGTH);
        int baseStr = this.client.getRealSkillLevel(Skill.STRENGTH);
        return currentStr <= baseStr;
    }

    private boolean shouldLowerHp() {
        if (!this.canLowerHp) {
            return false;
        }
        if (this.loweringHp) {
            int currentHp = this.client.getBoostedSkillLevel(Skill.HITPOINTS);
            if (currentHp > 1) {
                return true;
            } else {
                this.loweringHp = false;
            }
        }
        if (this.config.customHp()) {
            int currentHp = this.client.getBoostedSkillLevel(Skill.HITPOINTS);
            if (currentHp >= this.config.hpLevel()) {
                this.loweringHp = true;
                return true;
            } else {
                return false;
            }
        } else {
            if (this.client.getBoostedSkillLevel(Skill.HITPOINTS) > 1) {
                this.loweringHp = true;
                return true;
            }
            return false;
        }
    }

    @Subscribe
    private void onChatMessage(ChatMessage event) {
        if (this.config.powerSurge()) {
            if (event.getMessage().contains(decrypt(-1212, 10372))) {
                log.info(decrypt(-1171, -29242));
                this.surgeActive = true;
            } else if (event.getMessage().contains(decrypt(-1188, 10605))) {
                log.info(decrypt(-1201, 3171));
                this.surgeActive = false;
                this.surgeDue = false;
            }
        }
        if (this.config.specialAttack() && event.getMessage().contains(decrypt(-1210, -17095))) {
            if (this.specialPending) {
                if (this.equipmentItems == null) {
                    return;
                }

                if (this.surgeActive) {
                    return;
                }

                log.info(decrypt(-1174, -13122));
                this.reverseGearSwap();
            }
        }
    }

    public void handleAutoAttackDelay() {
        final NPC nearestNpc = new NPCQuery().result(this.client).nearestTo(this.client.getLocalPlayer());
        if (nearestNpc == null) {
            return;
        }
        log.info(decrypt(-1191, 27151));
        this.busy = true;
        this.executor.schedule(() -> {
            MenuEntry attackNpcMenuEntry = new MenuEntry("", "", nearestNpc.getIndex(), 10, 0, 0, true);
            this.menuHelper.a(attackNpcMenuEntry);
            this.busy = false;
        }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
    }

    public void tickCounters() {
        if (this.drinkTicks >= 0) {
            if (this.drinkTicks + 1 >= 14) {
                this.drinkTicks = -1;
            } else {
                this.drinkTicks++;
            }
        }
        if (this.surgeDelayTicks >= 0) {
            int threshold = this.dzHelper.e(5, 10);
            if (this.surgeDelayTicks + 1 >= threshold) {
                this.surgeDelayTicks = -1;
                this.surgeDue = true;
            } else {
                this.surgeDelayTicks++;
            }
        }
        if (this.surgeClickTicks >= 0) {
            if (this.surgeClickTicks + 1 >= 8) {
                this.surgeClickTicks = -1;
            } else {
                this.surgeClickTicks++;
            }
        }
    }

    public boolean isStarted() {
        return this.started;
    }

    public Mode getMode() {
        return this.config.mode();
    }

    public boolean isPrayerActive() {
        return this.prayerActive;
    }

    public boolean isInNightmareZone() {
        final Player localPlayer = this.client.getLocalPlayer();
        if (localPlayer == null) {
            return false;
        }
        final int plane = localPlayer.getWorldLocation().getPlane();
        if (plane <= 0) {
            return false;
        }
        return Arrays.equals(this.client.getMapRegions(), mapRegions);
    }

    public boolean hasPowerSurge() {
        return this.dzHelper.i(new int[]{26264}) != null;
    }

    public boolean hasRockcakeItem() {
        return this.dzHelper.b(new int[]{this.rockcakeItemId});
    }

    public boolean hasLocatorOrbItem() {
        return this.dzHelper.b(new int[]{this.locatorOrbItemId});
    }

    public boolean hasPrayers() {
        this.selectedPrayers.clear();
        if (this.config.prayers().isEmpty() || this.config.prayers().isBlank()) {
            log.info(decrypt(-1186, 1230));
            return false;
        }

        String[] prayerNames = this.dzHelper.a(this.config.prayers());
        if (prayerNames.length <= 0) {
            log.info(decrypt(-1213, 10785));
            return false;
        }

        for (String prayerName : prayerNames) {
            prayerName = prayerName.trim();
            try {
                if (net.runelite.client.plugins.DeadZoneAPI.g.valueOf(prayerName.toUpperCase().replace(" ", "")).b() != null) {
                    this.selectedPrayers.add(net.runelite.client.plugins.DeadZoneAPI.g.valueOf(prayerName.toUpperCase().replace(" ", "")));
                } else {
                    log.info(decrypt(-1202, -19681) + prayerName);
                    return false;
                }
            } catch (Exception ex) {
                log.info(decrypt(-1207, 9289));
                ex.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public void handlePrayers(final boolean toggle) {
        this.busy = true;
        this.statusMessage = decrypt(-1214, -11934);
        long delay = this.dzHelper.c();
        long totalDelay = this.dzHelper.a(this.selectedPrayers, !toggle, toggle, delay);
        this.executor.schedule(() -> {
            this.statusMessage = decrypt(-1206, -28191);
            this.busy = false;
        }, totalDelay, TimeUnit.MILLISECONDS);
    }

    public void restorePrayer() {
        if (!this.dzHelper.b(net.runelite.client.plugins.DeadZoneAPI.i.PRAYERPOT.a())) {
            this.prayerActive = false;
            return;
        }
        this.statusMessage = decrypt(-1194, 2109);
        final List<Item> potions = this.dzHelper.m(net.runelite.client.plugins.DeadZoneAPI.i.PRAYERPOT.a());
        this.busy = true;
        this.executor.schedule(() -> {
            this.drinkTicks = 0;
            try {
                this.dzHelper.a(potions.get(0).getId(), 33, 9764864);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.statusMessage = decrypt(-1206, -28191);
            this.busy = false;
        }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
    }

    public void handleLowerHp() {
        switch (this.lowerHpItem) {
            case Rockcake:
                this.statusMessage = decrypt(-1204, -30134);
                this.busy = true;
                this.executor.schedule(() -> {
                    this.dzHelper.a(this.rockcakeItemId, 35, 9764864);
                    this.statusMessage = decrypt(-1206, -28191);
                    this.busy = false;
                }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
                break;
            case Locator_Orb:
                this.statusMessage = decrypt(-1211, -5278);
                this.busy = true;
                this.executor.schedule(() -> {
                    this.dzHelper.a(this.locatorOrbItemId, 33, 9764864);
                    this.statusMessage = decrypt(-1206, -28191);
                    this.busy = false;
                }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
                break;
        }
    }

    public void handleOverload() {
        if (!this.dzHelper.b(OverloadPotion.OVERLOADS.ids())) {
            this.overloadActive = false;
            return;
        }
        final List<Item> overloads = this.dzHelper.m(OverloadPotion.OVERLOADS.ids());
        this.statusMessage = decrypt(-1170, -21389);
        if (overloads.size() > 0) {
            this.busy = true;
        } else {
            return;
        }
        this.executor.schedule(() -> {
            this.drinkTicks = 0;
            try {
                this.dzHelper.a(overloads.get(0).getId(), 33, 9764864);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.statusMessage = decrypt(-1206, -28191);
            this.busy = false;
        }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
    }

    public void handleAbsorbs() {
        final List<Item> absorbs = this.dzHelper.m(AbsorptionPotion.ABSORBS.ids());
        this.statusMessage = decrypt(-1193, -146);
        if (absorbs.size() > 0) {
            this.busy = true;
        } else {
            return;
        }
        this.executor.schedule(() -> {
            try {
                this.dzHelper.a(absorbs.get(0).getId(), 33, 9764864);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.statusMessage = decrypt(-1206, -28191);
            this.busy = false;
        }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
    }

    public void handleCombats() {
        this.statusMessage = decrypt(-1196, -22513);
        if (!this.dzHelper.b(CombatPotion.SUPERCOMBAT.ids())) {
            this.strengthActive = false;
            return;
        }
        final List<Item> combats = this.dzHelper.m(CombatPotion.SUPERCOMBAT.ids());
        this.busy = true;
        this.executor.schedule(() -> {
            try {
                this.dzHelper.a(combats.get(0).getId(), 33, 9764864);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.statusMessage = decrypt(-1206, -28191);
            this.busy = false;
        }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
    }

    public void handleRangePots() {
        this.statusMessage = decrypt(-1196, -22513);
        if (!this.dzHelper.b(RangingPotion.ids())) {
            this.rangedActive = false;
            return;
        }
        final List<Item> rangePots = this.dzHelper.m(RangingPotion.ids());
        this.busy = true;
        this.executor.schedule(() -> {
            try {
                this.dzHelper.a(rangePots.get(0).getId(), 33, 9764864);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.statusMessage = decrypt(-1169, -1802);
            this.busy = false;
        }, this.dzHelper.c(), TimeUnit.MILLISECONDS);
    }

    public void executeGearSwap() {
        try {
            this.equipmentItems = (new InventoryItemQuery(InventoryID.EQUIPMENT)).result(this.client).list;
            int[] swapItemIds = this.dzHelper.b(this.config.specialGear());
            final List<Item> swapItems = this.dzHelper.m(swapItemIds);
            int delay = 0;

            for (Item swapItem : swapItems) {
                int equipMenuId = this.dzHelper.a(swapItem.getId());
                if (equipMenuId != -1) {
                    this.busy = true;
                    this.executor.schedule(() -> {
                        final MenuEntry equipMenuEntry = new MenuEntry("", "", swapItem.getId(), 34, equipMenuId, 9764864, true);
                        this.menuHelper.a(equipMenuEntry);
                    }, delay, TimeUnit.MILLISECONDS);
                    delay = (int) (delay + this.dzHelper.c());
                }
            }

            this.executor.schedule(() -> {
                // special attack toggle
                final MenuEntry specialMenuEntry = new MenuEntry("", "", 1, 57, -1, 10485790, true);
                this.menuHelper.a(specialMenuEntry);
                this.specialPending = true;
                this.busy = false;
            }, delay, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            log.info(decrypt(-1203, -7271));
            this.dzHelper.a(ChatMessageType.GAMEMESSAGE, this.chatPrefix + decrypt(-1185, -28200));
            ex.printStackTrace();
            this.stop();
            this.busy = false;
        }
    }

    public void reverseGearSwap() {
        try {
            final List<Item> inventoryItems = (new InventoryItemQuery(InventoryID.INVENTORY)).result(this.client).list;
            this.specialPending = false;
            long delay = this.dzHelper.c();

            for (Item inventoryItem : inventoryItems) {
                for (Item equipmentItem : this.equipmentItems) {
                    if (inventoryItem.getId() == equipmentItem.getId()) {
                        int equipMenuId = this.dzHelper.a(inventoryItem.getId());
                        if (equipMenuId != -1) {
                            this.busy = true;
                            this.executor.schedule(() -> {
                                final MenuEntry reequipMenuEntry = new MenuEntry("", "", inventoryItem.getId(), 34, equipMenuId, 9764864, true);
                                this.menuHelper.a(reequipMenuEntry);
                            }, delay, TimeUnit.MILLISECONDS);
                            delay += this.dzHelper.c();
                        }
                    }
                }
            }

            this.equipmentItems = null;
            this.executor.schedule(() -> {
                this.busy = false;
            }, delay, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            log.info(decrypt(-1172, 15440));
            ex.printStackTrace();
            this.busy = false;
        }
    }

    private void attackNpc(long delay) {
        try {
            final NPC nearestNpc = (new NPCQuery()).result(this.client).nearestTo(this.client.getLocalPlayer());
            if (nearestNpc != null) {
                this.busy = true;
                this.executor.schedule(() -> {
                    final MenuEntry attackMenuEntry = new MenuEntry("", "", nearestNpc.getIndex(), 10, 0, 0, true);
                    this.menuHelper.a(attackMenuEntry);
                    this.busy = false;
                }, delay, TimeUnit.MILLISECONDS);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void resetStartTime() {
        this.startTime = Instant.now();
    }

    public boolean isWithinTimeLimit() {
        if (this.startTime == null) {
            return false;
        }
        Duration totalDuration = Duration.ofMinutes(this.config.timeLimit());
        return Duration.between(this.startTime, Instant.now()).compareTo(totalDuration) < 0;
    }

    public long getRemainingMinutes() {
        if (this.startTime == null) {
            return this.config.timeLimit();
        }
        Duration elapsed = Duration.between(this.startTime, Instant.now());
        return this.config.timeLimit() - elapsed.toMinutes();
    }

    public void start() {
        if (!invokeLinkedSite(this.deadZoneAPI, 477443556885395L)) return;

        if (!this.isInNightmareZone()) {
            log.info(decrypt(-1205, 4934));
            this.dzHelper.a(ChatMessageType.GAMEMESSAGE, this.chatPrefix + decrypt(-1209, 25769));
            return;
        }

        this.busy = false;
        this.statusMessage = decrypt(-1200, 27595);
        this.resetStartTime();
        this.mode = this.config.mode();
        this.specialPending = false;
        this.equipmentItems = null;
        this.surgeActive = false;
        this.loweringHp = true;
        this.surgeDelayTicks = -1;
        this.surgeClickTicks = -1;
        this.drinkTicks = -1;

        if (this.mode == Mode.OVL_ABSORBS) {
            this.overloadActive = true;
            this.absorbActive = true;
            this.lowerHpItem = this.hasRockcakeItem() ? LowerHpItem.Rockcake : (this.hasLocatorOrbItem() ? LowerHpItem.Locator_Orb : null);
            this.canLowerHp = this.lowerHpItem != null;
            this.started = true;
        } else if (this.mode == Mode.PRAYER) {
            this.prayerActive = true;

            if (!this.hasPrayers()) {
                log.info(decrypt(-1192, -19219));
                this.dzHelper.a(ChatMessageType.GAMEMESSAGE, this.chatPrefix + decrypt(-1195, -19455));
                this.stop();
                return;
            }

            this.dzHelper.c.invokeLater(() -> this.handlePrayers(true));
            this.started = true;
        } else if (this.mode == Mode.OVL_PRAYER) {
            this.overloadActive = true;
            this.prayerActive = true;

            if (!this.hasPrayers()) {
                log.info(decrypt(-1195, -19455));
                this.dzHelper.a(ChatMessageType.GAMEMESSAGE, this.chatPrefix + decrypt(-1195, -19455));
                this.stop();
                return;
            }

            this.dzHelper.c.invokeLater(() -> this.handlePrayers(true));
            this.started = true;
        } else if (this.mode == Mode.ABS_MELEE) {
            this.strengthActive = true;
            this.absorbActive = true;
            this.lowerHpItem = this.hasRockcakeItem() ? LowerHpItem.Rockcake : (this.hasLocatorOrbItem() ? LowerHpItem.Locator_Orb : null);
            this.canLowerHp = this.lowerHpItem != null;
            this.started = true;
        } else if (this.mode == Mode.ABS_RANGE) {
            this.rangedActive = true;
            this.absorbActive = true;
            this.lowerHpItem = this.hasRockcakeItem() ? LowerHpItem.Rockcake : (this.hasLocatorOrbItem() ? LowerHpItem.Locator_Orb : null);
            this.canLowerHp = this.lowerHpItem != null;
        }
        this.started = true;
    }

    public void stop() {
        this.started = false;
        this.canLowerHp = false;
        this.statusMessage = decrypt(-1208, -13833);
        this.startTime = null;

        if (this.mode == Mode.PRAYER) {
            this.prayerActive = false;
            this.dzHelper.c.invokeLater(() -> this.handlePrayers(false));
        } else if (this.mode == Mode.OVL_ABSORBS) {
            this.overloadActive = false;
        } else if (this.mode == Mode.OVL_PRAYER) {
            this.overloadActive = false;
            this.prayerActive = false;
            this.dzHelper.c.invokeLater(() -> this.handlePrayers(false));
        } else if (this.mode == Mode.ABS_MELEE) {
            this.strengthActive = false;
        } else if (this.mode == Mode.ABS_RANGE) {
            this.rangedActive = false;
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (this.client.getGameState() != GameState.LOGGED_IN) {
            return;
        }

        if (!this.config.hotkey().matches(e)) {
            return;
        }

        if (!this.client.getCanvas().hasFocus()) {
            return;
        }

        if (!this.isStarted()) {
            this.start();
            return;
        }

        this.stop();
    }

    public void keyReleased(KeyEvent e) {
    }

    private static String key;

    public DZNMZPlugin() {
        String canary = getKey();
        initEquipmentItems();
        initState();
        if (canary == null) Mode.b(!Mode.b());
    }

    private void initEquipmentItems() {
        equipmentItems = new LinkedList<>();
    }

    private void initState() {
        surgeActive = false;
        surgeDue = false;
        interactTicks = -1;
        notInteracting = false;
        drinkTicks = -1;
        surgeDelayTicks = -1;
        surgeClickTicks = -1;
        absorbActive = false;
        overloadActive = false;
        strengthActive = false;
        rangedActive = false;
        prayerActive = false;
    }

    public static void setKey(String val) {
        key = val;
    }

    public static String getKey() {
        return key;
    }

    private static final String[] encryptedStrings;
    private static final String[] decodedCache;

    // Decodes one entry of the string table on first use and caches it.
    private static String decrypt(final int idx, final int key) {
        final int K0, K1;
        final int idx2 = (idx ^ 0xfffffb4e) & 0xffff;
        if (decodedCache[idx2] == null) {
            final char[] ca = encryptedStrings[idx2].toCharArray();
            switch (ca[0] & 255) {
                case 0:
                    K0 = 204;
                    break;
                case 1:
                    K0 = 73;
                    break;
                case 2:
                    K0 = 68;
                    break;
                case 3:
                    K0 = 87;
                    break;
                case 4:
                    K0 = 169;
                    break;
                case 5:
                    K0 = 180;
                    break;
                case 6:
                    K0 = 82;
                    break;
                case 7:
                    K0 = 40;
                    break;
                case 8:
                    K0 = 229;
                    break;
                case 9:
                    K0 = 67;
                    break;
                case 10:
                    K0 = 253;
                    break;
                case 11:
                    K0 = 36;
                    break;
                case 12:
                    K0 = 238;
                    break;
                case 13:
                    K0 = 119;
                    break;
                case 14:
                    K0 = 170;
                    break;
                case 15:
                    K0 = 205;
                    break;
                case 16:
                    K0 = 44;
                    break;
                case 17:
                    K0 = 110;
                    break;
                case 18:
                    K0 = 121;
                    break;
                case 19:
                    K0 = 224;
                    break;
                case 20:
                    K0 = 92;
                    break;
                case 21:
                    K0 = 154;
                    break;
                case 22:
                    K0 = 99;
                    break;
                case 23:
                    K0 = 196;
                    break;
                case 24:
                    K0 = 140;
                    break;
                case 25:
                    K0 = 28;
                    break;
                case 26:
                    K0 = 135;
                    break;
                case 27:
                    K0 = 93;
                    break;
                case 28:
                    K0 = 147;
                    break;
                case 29:
                    K0 = 200;
                    break;
                case 30:
                    K0 = 241;
                    break;
                case 31:
                    K0 = 100;
                    break;
                case 32:
                    K0 = 228;
                    break;
                case 33:
                    K0 = 244;
                    break;
                case 34:
                    K0 = 186;
                    break;
                case 35:
                    K0 = 43;
                    break;
                case 36:
                    K0 = 90;
                    break;
                case 37:
                    K0 = 16;
                    break;
                case 38:
                    K0 = 249;
                    break;
                case 39:
                    K0 = 95;
                    break;
                case 40:
                    K0 = 235;
                    break;
                case 41:
                    K0 = 6;
                    break;
                case 42:
                    K0 = 48;
                    break;
                case 43:
                    K0 = 75;
                    break;
                case 44:
                    K0 = 226;
                    break;
                case 45:
                    K0 = 173;
                    break;
                case 46:
                    K0 = 49;
                    break;
                case 47:
                    K0 = 227;
                    break;
                case 48:
                    K0 = 102;
                    break;
                case 49:
                    K0 = 33;
                    break;
                case 50:
                    K0 = 94;
                    break;
                case 51:
                    K0 = 112;
                    break;
                case 52:
                    K0 = 179;
                    break;
                case 53:
                    K0 = 150;
                    break;
                case 54:
                    K0 = 10;
                    break;
                case 55:
                    K0 = 13;
                    break;
                case 56:
                    K0 = 17;
                    break;
                case 57:
                    K0 = 79;
                    break;
                case 58:
                    K0 = 146;
                    break;
                case 59:
                    K0 = 152;
                    break;
                case 60:
                    K0 = 248;
                    break;
                case 61:
                    K0 = 29;
                    break;
                case 62:
                    K0 = 149;
                    break;
                case 63:
                    K0 = 193;
                    break;
                case 64:
                    K0 = 141;
                    break;
                case 65:
                    K0 = 189;
                    break;
                case 66:
                    K0 = 163;
                    break;
                case 67:
                    K0 = 70;
                    break;
                case 68:
                    K0 = 78;
                    break;
                case 69:
                    K0 = 71;
                    break;
                case 70:
                    K0 = 72;
                    break;
                case 71:
                    K0 = 225;
                    break;
                case 72:
                    K0 = 12;
                    break;
                case 73:
                    K0 = 192;
                    break;
                case 74:
                    K0 = 22;
                    break;
                case 75:
                    K0 = 108;
                    break;
                case 76:
                    K0 = 242;
                    break;
                case 77:
                    K0 = 220;
                    break;
                case 78:
                    K0 = 103;
                    break;
                case 79:
                    K0 = 161;
                    break;
                case 80:
                    K0 = 83;
                    break;
                case 81:
                    K0 = 7;
                    break;
                case 82:
                    K0 = 210;
                    break;
                case 83:
                    K0 = 66;
                    break;
                case 84:
                    K0 = 251;
                    break;
                case 85:
                    K0 = 58;
                    break;
                case 86:
                    K0 = 85;
                    break;
                case 87:
                    K0 = 133;
                    break;
                case 88:
                    K0 = 129;
                    break;
                case 89:
                    K0 = 176;
                    break;
                case 90:
                    K0 = 122;
                    break;
                case 91:
                    K0 = 247;
                    break;
                case 92:
                    K0 = 126;
                    break;
                case 93:
                    K0 = 159;
                    break;
                case 94:
                    K0 = 69;
                    break;
                case 95:
                    K0 = 208;
                    break;
                case 96:
                    K0 = 243;
                    break;
                case 97:
                    K0 = 115;
                    break;
                case 98:
                    K0 = 131;
                    break;
                case 99:
                    K0 = 174;
                    break;
                case 100:
                    K0 = 194;
                    break;
                case 101:
                    K0 = 156;
                    break;
                case 102:
                    K0 = 46;
                    break;
                case 103:
                    K0 = 86;
                    break;
                case 104:
                    K0 = 187;
                    break;
                case 105:
                    K0 = 77;
                    break;
                case 106:
                    K0 = 221;
                    break;
                case 107:
                    K0 = 240;
                    break;
                case 108:
                    K0 = 222;
                    break;
                case 109:
                    K0 = 252;
                    break;
                case 110:
                    K0 = 246;
                    break;
                case 111:
                    K0 = 209;
                    break;
                case 112:
                    K0 = 164;
                    break;
                case 113:
                    K0 = 38;
                    break;
                case 114:
                    K0 = 21;
                    break;
                case 115:
                    K0 = 255;
                    break;
                case 116:
                    K0 = 182;
                    break;
                case 117:
                    K0 = 144;
                    break;
                case 118:
                    K0 = 142;
                    break;
                case 119:
                    K0 = 190;
                    break;
                case 120:
                    K0 = 198;
                    break;
                case 121:
                    K0 = 47;
                    break;
                case 122:
                    K0 = 214;
                    break;
                case 123:
                    K0 = 55;
                    break;
                case 124:
                    K0 = 89;
                    break;
                case 125:
                    K0 = 96;
                    break;
                case 126:
                    K0 = 160;
                    break;
                case 127:
                    K0 = 64;
                    break;
                case 128:
                    K0 = 128;
                    break;
                case 129:
                    K0 = 166;
                    break;
                case 130:
                    K0 = 98;
                    break;
                case 131:
                    K0 = 211;
                    break;
                case 132:
                    K0 = 134;
                    break;
                case 133:
                    K0 = 254;
                    break;
                case 134:
                    K0 = 132;
                    break;
                case 135:
                    K0 = 218;
                    break;
                case 136:
                    K0 = 50;
                    break;
                case 137:
                    K0 = 52;
                    break;
                case 138:
                    K0 = 97;
                    break;
                case 139:
                    K0 = 183;
                    break;
                case 140:
                    K0 = 91;
                    break;
                case 141:
                    K0 = 138;
                    break;
                case 142:
                    K0 = 165;
                    break;
                case 143:
                    K0 = 207;
                    break;
                case 144:
                    K0 = 54;
                    break;
                case 145:
                    K0 = 136;
                    break;
                case 146:
                    K0 = 197;
                    break;
                case 147:
                    K0 = 61;
                    break;
                case 148:
                    K0 = 162;
                    break;
                case 149:
                    K0 = 237;
                    break;
                case 150:
                    K0 = 88;
                    break;
                case 151:
                    K0 = 60;
                    break;
                case 152:
                    K0 = 143;
                    break;
                case 153:
                    K0 = 206;
                    break;
                case 154:
                    K0 = 104;
                    break;
                case 155:
                    K0 = 57;
                    break;
                case 156:
                    K0 = 9;
                    break;
                case 157:
                    K0 = 41;
                    break;
                case 158:
                    K0 = 37;
                    break;
                case 159:
                    K0 = 56;
                    break;
                case 160:
                    K0 = 20;
                    break;
                case 161:
                    K0 = 109;
                    break;
                case 162:
                    K0 = 181;
                    break;
                case 163:
                    K0 = 80;
                    break;
                case 164:
                    K0 = 230;
                    break;
                case 165:
                    K0 = 63;
                    break;
                case 166:
                    K0 = 76;
                    break;
                case 167:
                    K0 = 177;
                    break;
                case 168:
                    K0 = 19;
                    break;
                case 169:
                    K0 = 116;
                    break;
                case 170:
                    K0 = 45;
                    break;
                case 171:
                    K0 = 232;
                    break;
                case 172:
                    K0 = 137;
                    break;
                case 173:
                    K0 = 4;
                    break;
                case 174:
                    K0 = 111;
                    break;
                case 175:
                    K0 = 24;
                    break;
                case 176:
                    K0 = 3;
                    break;
                case 177:
                    K0 = 39;
                    break;
                case 178:
                    K0 = 18;
                    break;
                case 179:
                    K0 = 215;
                    break;
                case 180:
                    K0 = 148;
                    break;
                case 181:
                    K0 = 53;
                    break;
                case 182:
                    K0 = 167;
                    break;
                case 183:
                    K0 = 81;
                    break;
                case 184:
                    K0 = 118;
                    break;
                case 185:
                    K0 = 125;
                    break;
                case 186:
                    K0 = 124;
                    break;
                case 187:
                    K0 = 185;
                    break;
                case 188:
                    K0 = 130;
                    break;
                case 189:
                    K0 = 216;
                    break;
                case 190:
                    K0 = 34;
                    break;
                case 191:
                    K0 = 217;
                    break;
                case 192:
                    K0 = 245;
                    break;
                case 193:
                    K0 = 14;
                    break;
                case 194:
                    K0 = 65;
                    break;
                case 195:
                    K0 = 145;
                    break;
                case 196:
                    K0 = 23;
                    break;
                case 197:
                    K0 = 157;
                    break;
                case 198:
                    K0 = 106;
                    break;
                case 199:
                    K0 = 74;
                    break;
                case 200:
                    K0 = 123;
                    break;
                case 201:
                    K0 = 175;
                    break;
                case 202:
                    K0 = 219;
                    break;
                case 203:
                    K0 = 155;
                    break;
                case 204:
                    K0 = 231;
                    break;
                case 205:
                    K0 = 199;
                    break;
                case 206:
                    K0 = 153;
                    break;
                case 207:
                    K0 = 107;
                    break;
                case 208:
                    K0 = 117;
                    break;
                case 209:
                    K0 = 195;
                    break;
                case 210:
                    K0 = 171;
                    break;
                case 211:
                    K0 = 11;
                    break;
                case 212:
                    K0 = 172;
                    break;
                case 213:
                    K0 = 223;
                    break;
                case 214:
                    K0 = 59;
                    break;
                case 215:
                    K0 = 101;
                    break;
                case 216:
                    K0 = 0;
                    break;
                case 217:
                    K0 = 35;
                    break;
                case 218:
                    K0 = 178;
                    break;
                case 219:
                    K0 = 188;
                    break;
                case 220:
                    K0 = 114;
                    break;
                case 221:
                    K0 = 234;
                    break;
                case 222:
                    K0 = 26;
                    break;
                case 223:
                    K0 = 213;
                    break;
                case 224:
                    K0 = 25;
                    break;
                case 225:
                    K0 = 51;
                    break;
                case 226:
                    K0 = 202;
                    break;
                case 227:
                    K0 = 120;
                    break;
                case 228:
                    K0 = 62;
                    break;
                case 229:
                    K0 = 168;
                    break;
                case 230:
                    K0 = 27;
                    break;
                case 231:
                    K0 = 84;
                    break;
                case 232:
                    K0 = 8;
                    break;
                case 233:
                    K0 = 212;
                    break;
                case 234:
                    K0 = 5;
                    break;
                case 235:
                    K0 = 105;
                    break;
                case 236:
                    K0 = 139;
                    break;
                case 237:
                    K0 = 158;
                    break;
                case 238:
                    K0 = 201;
                    break;
                case 239:
                    K0 = 15;
                    break;
                case 240:
                    K0 = 203;
                    break;
                case 241:
                    K0 = 42;
                    break;
                case 242:
                    K0 = 184;
                    break;
                case 243:
                    K0 = 2;
                    break;
                case 244:
                    K0 = 191;
                    break;
                case 245:
                    K0 = 250;
                    break;
                case 246:
                    K0 = 233;
                    break;
                case 247:
                    K0 = 31;
                    break;
                case 248:
                    K0 = 151;
                    break;
                case 249:
                    K0 = 239;
                    break;
                case 250:
                    K0 = 113;
                    break;
                case 251:
                    K0 = 32;
                    break;
                case 252:
                    K0 = 1;
                    break;
                case 253:
                    K0 = 127;
                    break;
                case 254:
                    K0 = 30;
                    break;
                default:
                    K0 = 236;
                    break;
            }
            K1 = (key & 65535) >>> 8;
            int sk0, sk1;
            sk0 = (key & 255) - K0;
            if (sk0 < 0) sk0 += 256;
            sk1 = K1 - K0;
            if (sk1 < 0) sk1 += 256;
            for (int i = 0; i < ca.length; i++) {
                int sk = i % 2 == 0 ? sk0 : sk1;
                ca[i] = (char) (ca[i] ^ sk);
                if (i % 2 == 0) {
                    sk0 = (sk0 >>> 3 | sk0 << 5) & 255;
                    sk0 = (sk0 ^ ca[i]) & 255;
                } else {
                    sk1 = (sk1 >>> 3 | sk1 << 5) & 255;
                    sk1 = (sk1 ^ ca[i]) & 255;
                }
            }
            decodedCache[idx2] = new String(ca).intern();
        }

        return decodedCache[idx2];
    }

    // Builds the encrypted string table from two length-prefixed blocks.
    static {
        final String[] strings = new String[37];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        setKey("");
        int chunkLength = 16;
        int position = -1;
        int blockKey = 124;
        boolean lastBlock = false;
        while (dataLength > 0) {
            position++;
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 44;
                        break;
                    case 1:
                        mask = 83;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 33;
                        break;
                    case 4:
                        mask = 105;
                        break;
                    case 5:
                        mask = 58;
                        break;
                    default:
                        mask = 124;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (blockKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 19;
            position = -1;
            blockKey = 74;
            lastBlock = true;
        }
        encryptedStrings = strings;
        decodedCache = new String[37];
        for (int i = 0; i < 37; i++) if (strings[i] == null) decodedCache[i] = "";
        log = LoggerFactory.getLogger(DZNMZPlugin.class);
        mapRegions = new int[]{9033};
    }

    // Links the bootstrap call site once and invokes it.
    private static boolean invokeLinkedSite(DeadZoneAPI api, long seed) {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0, Linkage.site(DZNMZPlugin.linkHandle(), MethodHandles.lookup(), "", DZNMZPlugin.siteType()), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(api, seed);
        } catch (Throwable ex) {
            throw Linkage.pass(ex);
        }
    }

    private static final class Linkage {
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(2);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap,
                           Object... args) {
            try {
                Object res = bootstrap.invokeWithArguments(args);
                if (!(res instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) res).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return res;
            } catch (Error ex) {
                throw ex;
            } catch (Throwable thr) {
                throw new BootstrapMethodError(thr);
            }
        }

        static Object constant(MethodHandle bootstrap,
                               Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                    || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object ret = bootstrap.invokeWithArguments(args);
                return MethodHandles.identity((Class<?>) args[2]).invoke(ret);
            } catch (Error ex) {
                throw ex;
            } catch (Throwable thr) {
                throw new BootstrapMethodError(thr);
            }
        }

        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError) {
                return (LinkageError) ex.getCause();
            }
            LinkageError err = new IncompatibleClassChangeError(ex.getMessage());
            if (ex instanceof IllegalAccessException) {
                err = new IllegalAccessError(ex.getMessage());
            }
            if (ex instanceof NoSuchMethodException) {
                err = new NoSuchMethodError(ex.getMessage());
            }
            if (ex instanceof NoSuchFieldException) {
                err = new NoSuchFieldError(ex.getMessage());
            }
            err.initCause(ex.getCause() == null ? ex : ex.getCause());
            return err;
        }

        static <T extends Throwable> RuntimeException pass(Throwable ex) throws T {
            throw (T) ex;
        }
    }

    private static MethodHandle linkHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(aa.class, "a", DZNMZPlugin.handleType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static MethodType handleType() {
        Class<?>[] args = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class};
        return MethodType.methodType(CallSite.class, args);
    }

    private static MethodType siteType() {
        Class<?>[] args = new Class<?>[]{DeadZoneAPI.class, long.class};
        return MethodType.methodType(boolean.class, args);
    }

}
