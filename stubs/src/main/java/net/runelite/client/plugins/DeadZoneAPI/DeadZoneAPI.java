// Stand-in for the API plugin that the Nightmare Zone plugin depends on: a small working replacement, not the plugin itself.
package net.runelite.client.plugins.DeadZoneAPI;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import javax.inject.Inject;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.plugins.PluginDescriptor;

@PluginDescriptor(name = "API")
public class DeadZoneAPI extends Plugin {
    @Inject
    public a A;
    // the clicks are scheduled here, one at a time
    public ScheduledExecutorService x = new ScheduledThreadPoolExecutor(1, task -> {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
}
