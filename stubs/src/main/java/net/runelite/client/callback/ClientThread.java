// Stand-in for the client, the host of the plugin: not the client itself.
// The task runs at once on the calling thread, which stands for the client thread.
package net.runelite.client.callback;

import javax.inject.Singleton;

@Singleton
public class ClientThread {
    public void invokeLater(Runnable task) {
        task.run();
    }
}
