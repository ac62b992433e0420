// Stand-in for the client, the host of the plugin: not the client itself.
package net.runelite.api;

public enum GameState {
    LOGIN_SCREEN, LOADING, LOGGED_IN
}
