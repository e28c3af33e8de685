// Stand-in for the host: what the client does when a user turns a plug-in on and off. It builds the
// injector (the world bound as Client, the plug-in's config, the plug-in as one instance), registers the
// plug-in on the event bus and starts it, posts the game's events to it, and stops it.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.World;

public class PluginLoader
{
	private final EventBus eventBus = new EventBus();
	private final Plugin plugin;
	public final Injector injector;

	@SuppressWarnings("unchecked")
	private <C> PluginLoader(World world, Plugin plugin, Class<C> configType, C config)
	{
		this.plugin = plugin;
		injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(world);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
			binder.bind(configType).toInstance(config);
			binder.bind((Class<Plugin>) plugin.getClass()).toInstance(plugin);
		});
	}

	public static <C> PluginLoader start(World world, Plugin plugin, Class<C> configType, C config)
	{
		PluginLoader loader = new PluginLoader(world, plugin, configType, config);
		loader.eventBus.register(plugin);
		plugin.startUp();
		return loader;
	}

	public void post(Object event)
	{
		eventBus.post(event);
	}

	public void stop()
	{
		plugin.shutDown();
		eventBus.unregister(plugin);
	}
}
