// Stand-in for the client, the host of the plugin: not the client itself.
// It calls the @Subscribe methods, private ones included, of the registered objects whose parameter takes the event.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.inject.Singleton;

@Singleton
public class EventBus {
    private final Map<Object, List<Method>> subscribers = new ConcurrentHashMap<>();

    public void register(Object object) {
        final List<Method> methods = new ArrayList<>();
        for (Method method : object.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                method.setAccessible(true);
                methods.add(method);
            }
        }
        this.subscribers.put(object, methods);
    }

    public void unregister(Object object) {
        this.subscribers.remove(object);
    }

    public void post(Object event) {
        this.subscribers.forEach((object, methods) -> {
            for (Method method : methods) {
                if (method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(object, event);
                    } catch (IllegalAccessException | InvocationTargetException ex) {
                        throw new IllegalStateException(ex);
                    }
                }
            }
        });
    }
}
