// Stand-in for the client, the host of the plugin: not the client itself.
// The launcher: loads the API plugin and then the Nightmare Zone plugin, shows the game canvas in a window
// whose key events go to the KeyManager and on which the overlays are painted, logs in and posts a tick every 600 ms.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import java.awt.Canvas;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.Timer;
import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.input.KeyManager;
import net.runelite.client.plugins.DeadZoneAPI.DeadZoneAPI;
import net.runelite.client.plugins.DeadZoneNMZ.DZNMZPlugin;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

public class RuneLite {
    public final Injector injector = Guice.createInjector();
    public final DZNMZPlugin plugin;

    public RuneLite() throws Exception {
        final PluginManager pluginManager = this.injector.getInstance(PluginManager.class);
        pluginManager.load(DeadZoneAPI.class);
        this.plugin = pluginManager.load(DZNMZPlugin.class);
    }

    // Shows the game canvas in a window and gives it the focus.
    public Canvas open() {
        final OverlayManager overlayManager = this.injector.getInstance(OverlayManager.class);
        final Canvas canvas = new Canvas() {
            @Override
            public void paint(Graphics graphics) {
                overlayManager.render((Graphics2D) graphics);
            }
        };
        canvas.setSize(765, 503);
        canvas.addKeyListener(this.injector.getInstance(KeyManager.class));
        this.injector.getInstance(Client.class).setCanvas(canvas);
        final Frame frame = new Frame("Nightmare Zone helper");
        frame.add(canvas);
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setVisible(true);
        canvas.requestFocus();
        return canvas;
    }

    public static void main(String[] args) throws Exception {
        final RuneLite runeLite = new RuneLite();
        final Canvas canvas = runeLite.open();
        final EventBus eventBus = runeLite.injector.getInstance(EventBus.class);
        runeLite.injector.getInstance(Client.class).setGameState(GameState.LOGGED_IN);
        eventBus.post(new GameStateChanged(GameState.LOGGED_IN));
        new Timer(600, e -> {
            eventBus.post(new GameTick());
            canvas.repaint();
        }).start();
    }
}
