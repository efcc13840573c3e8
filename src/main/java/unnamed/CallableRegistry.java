/*
 * Maps string keys to callables in a HashMap; registering an existing key replaces its callable.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class CallableRegistry {
    public final Map callbacks = new HashMap();

    public final void register(String key, Callable c) {
        callbacks.put(key, c);
    }
}
