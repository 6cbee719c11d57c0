// Host stand-in for the Bukkit 1.5.1 server, not its code: a registered service's provider.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    RegisteredServiceProvider(T provider) { this.provider = provider; }

    public T getProvider() { return provider; }
}
