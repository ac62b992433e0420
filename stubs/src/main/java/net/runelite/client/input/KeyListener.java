// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.client.input;

public interface KeyListener extends java.awt.event.KeyListener {
}
