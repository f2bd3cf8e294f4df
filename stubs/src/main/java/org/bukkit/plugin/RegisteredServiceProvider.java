// Stand-in for the Bukkit API's RegisteredServiceProvider: the provider of a service that the
// server holds, such as the economy.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private final T provider;

	public RegisteredServiceProvider(T provider) {
		this.provider = provider;
	}

	public T getProvider() {
		return provider;
	}
}
