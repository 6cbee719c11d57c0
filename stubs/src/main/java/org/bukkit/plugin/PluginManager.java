// Host stand-in for the Bukkit 1.5.1 server, not its code: registers listeners and calls their handlers, lower priorities first.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods())
            if (m.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] { listener, m });
    }

    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) for (Object[] h : handlers) {
            Method m = (Method) h[1];
            if (m.getAnnotation(EventHandler.class).priority() != priority || !m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(h[0], event);
            } catch (InvocationTargetException e) {
                // A handler's exception stops this call and goes to the caller, where Bukkit logs
                // it and goes on to the next handler.
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
