// Stand-in for the host: hands each posted event to the registered subscribers, higher priority first.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import net.unethicalite.client.Static;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
		Static.getClient().log("register " + subscriber.getClass().getSimpleName());
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
		Static.getClient().log("unregister " + subscriber.getClass().getSimpleName());
	}

	public void post(Object event)
	{
		List<Map.Entry<Object, Method>> calls = new ArrayList<>();
		for (Object subscriber : subscribers)
		{
			for (Method method : subscriber.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1
					&& method.getParameterTypes()[0].isInstance(event))
				{
					calls.add(Map.entry(subscriber, method));
				}
			}
		}
		calls.sort(Comparator.comparingDouble(call -> -call.getValue().getAnnotation(Subscribe.class).priority()));
		for (Map.Entry<Object, Method> call : calls)
		{
			try
			{
				// A subscriber's exception ends this post and is rethrown, while RuneLite's bus
				// hands it to its exception handler and goes on dispatching.
				call.getValue().invoke(call.getKey(), event);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
			catch (InvocationTargetException e)
			{
				throw new IllegalStateException(e.getCause());
			}
		}
	}
}
