package com.lanlevio.bus;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import de.greenrobot.event.EventBus;

/**
 * An event bus known by a name, so that a component can hand the name to another one (in
 * arguments or an intent) and both post to and receive from the same bus.
 */
public class IkoBus extends EventBus {

	private static final ConcurrentMap<String, IkoBus> BUSES = new ConcurrentHashMap<>();

	private final String id;

	private IkoBus(String id) {
		this.id = id;
	}

	/**
	 * The bus with this name, created on first use.
	 */
	public static IkoBus getById(String id) {
		IkoBus bus = BUSES.get(id);
		if (bus == null) {
			IkoBus created = new IkoBus(id);
			bus = BUSES.putIfAbsent(id, created);
			if (bus == null) {
				bus = created;
			}
		}
		return bus;
	}

	public String getId() {
		return id;
	}
}
