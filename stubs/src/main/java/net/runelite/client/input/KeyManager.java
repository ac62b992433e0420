// Stand-in for the client, the host of the plugin: not the client itself.
// It hands each key event of the game canvas to the registered listeners.
package net.runelite.client.input;

import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.inject.Singleton;

@Singleton
public class KeyManager implements java.awt.event.KeyListener {
    private final List<KeyListener> listeners = new CopyOnWriteArrayList<>();

    public void registerKeyListener(KeyListener listener) {
        this.listeners.add(listener);
    }

    public void unregisterKeyListener(KeyListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void keyTyped(KeyEvent e) {
        this.listeners.forEach(listener -> listener.keyTyped(e));
    }

    @Override
    public void keyPressed(KeyEvent e) {
        this.listeners.forEach(listener -> listener.keyPressed(e));
    }

    @Override
    public void keyReleased(KeyEvent e) {
        this.listeners.forEach(listener -> listener.keyReleased(e));
    }
}
