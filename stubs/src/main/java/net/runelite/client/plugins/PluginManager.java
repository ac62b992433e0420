// Stand-in for the client, the host of the plugin: not the client itself.
// It loads a plugin as the client does: the instance bound to its class in a child injector into which
// the plugin is installed as a module, its dependency bound to the plugin loaded before; then started and registered.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Injector;
import com.google.inject.util.Providers;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Inject;
import javax.inject.Singleton;
import net.runelite.client.eventbus.EventBus;

@Singleton
public class PluginManager {
    @Inject
    private Injector injector;
    @Inject
    private EventBus eventBus;
    private final Map<Class<?>, Plugin> plugins = new HashMap<>();

    public <T extends Plugin> T load(Class<T> type) throws Exception {
        final T plugin = type.getDeclaredConstructor().newInstance();
        final PluginDependency dependency = type.getAnnotation(PluginDependency.class);
        this.injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            if (dependency != null) {
                this.bindLoaded(binder, dependency.value());
            }
            binder.install(plugin);
        });
        plugin.startUp();
        this.eventBus.register(plugin);
        this.plugins.put(type, plugin);
        return plugin;
    }

    public void stop(Plugin plugin) throws Exception {
        this.eventBus.unregister(plugin);
        plugin.shutDown();
    }

    private <T extends Plugin> void bindLoaded(Binder binder, Class<T> type) {
        binder.bind(type).toProvider(Providers.of(type.cast(this.plugins.get(type))));
    }
}
