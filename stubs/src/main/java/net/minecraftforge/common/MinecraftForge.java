// Stand-in for Forge's event bus, for static listeners.
package net.minecraftforge.common;

import java.lang.reflect.Method;
import java.util.*;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {
	public static final EventBus EVENT_BUS = new EventBus();

	public static class EventBus {
		private final List<Method> listeners = new ArrayList<>();

		public void register(Class<?> subscriber) {
			for (Method method : subscriber.getMethods()) {
				if (method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(method);
			}
		}

		/**
		 * No priorities, no cancellation and no result, unlike Forge's bus.
		 */
		public void post(Object event) {
			for (Method listener : listeners) {
				if (!listener.getParameterTypes()[0].isInstance(event)) continue;
				try {
					listener.invoke(null, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
