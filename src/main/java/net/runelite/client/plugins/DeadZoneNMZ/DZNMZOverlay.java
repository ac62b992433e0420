package net.runelite.client.plugins.DeadZoneNMZ;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.client.ui.overlay.Overlay;

// Shows whether the helper runs, its mode, its status, the minutes left and, in the prayer modes, the prayers.
public class DZNMZOverlay extends Overlay {
    private final DZNMZPlugin plugin;

    @Inject
    DZNMZOverlay(DZNMZPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        final List<String> lines = new ArrayList<>();
        lines.add("NMZ: " + (this.plugin.isStarted() ? "running" : "stopped"));
        lines.add("Mode: " + this.plugin.getMode());
        lines.add("Status: " + this.plugin.getStatusMessage());
        lines.add("Minutes left: " + this.plugin.getRemainingMinutes());
        if (this.plugin.getMode() == Mode.PRAYER || this.plugin.getMode() == Mode.OVL_PRAYER) {
            lines.add("Prayers: " + (this.plugin.isPrayerActive() ? "on" : "off"));
        }
        final int lineHeight = graphics.getFontMetrics().getHeight();
        int width = 0;
        for (String line : lines) {
            width = Math.max(width, graphics.getFontMetrics().stringWidth(line));
        }
        graphics.setColor(new Color(0, 0, 0, 150));
        graphics.fillRect(5, 5, width + 10, lines.size() * lineHeight + 10);
        graphics.setColor(Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            graphics.drawString(lines.get(i), 10, 10 + (i + 1) * lineHeight - graphics.getFontMetrics().getDescent());
        }
        return new Dimension(width + 10, lines.size() * lineHeight + 10);
    }
}
