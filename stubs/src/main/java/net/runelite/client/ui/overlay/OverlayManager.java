// Stand-in for the client, the host of the plugin: not the client itself.
// It keeps the added overlays and paints them on the game canvas.
package net.runelite.client.ui.overlay;

import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Singleton;

@Singleton
public class OverlayManager {
    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();

    public boolean add(Overlay overlay) {
        return this.overlays.add(overlay);
    }

    public boolean remove(Overlay overlay) {
        return this.overlays.remove(overlay);
    }

    public void render(Graphics2D graphics) {
        this.overlays.forEach(overlay -> overlay.render(graphics));
    }
}
