/*
 * SharedPreferences editor that writes to a ValueStore's map instead of a file. put calls and
 * removals are buffered in pendingValues and removedKeys, and clear() only sets a flag. Nothing
 * reaches the store until commit. commit empties the map if a clear was requested, then drops the
 * removed keys, then writes the pending values, so a put always wins over a removal or clear in
 * the same batch. Each of the store's listeners is then told about every removed or put key. apply
 * simply runs commit, so it also writes synchronously.
 */
package unnamed;

import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

public final class MapSharedPreferencesEditor implements Editor {
    /**
     * Keys to drop from the store on commit; they are dropped before pending puts are applied.
     */
    public final Set removedKeys;
    /**
     * Non-null values waiting to be written on commit, keyed by preference name.
     */
    public final Map pendingValues;
    /**
     * Set only by clear(); when true, commit empties the whole store map before any other change.
     */
    public boolean clearRequested;
    /**
     * Owns the value map and the listener list; it is also passed to listeners as the
     * SharedPreferences argument.
     */
    public final ValueStore store;


    public MapSharedPreferencesEditor(ValueStore v, byte[] b) {
        // A null store throws NullPointerException here rather than on the first commit.
        this.store = (ValueStore)Objects.requireNonNull(v);
        this.clearRequested = false;
        this.removedKeys = new HashSet();
        this.pendingValues = new HashMap();
    }

    /**
     * Shared path for all typed puts; a null value is turned into a removal, so putString(key,
     * null) deletes the key on commit.
     */
    public final void putValue(String key, Object value) {
        if (value != null) {
            this.pendingValues.put(key, value);
        } else {
            this.remove(key);
        }
    }

    @Override
    public final void apply() {
        this.commit();
    }

    @Override
    public final boolean commit() {
        // Clearing first means that clear() followed by putInt("a", 1) leaves a store holding only
        // a=1.
        if (this.clearRequested) {
            this.store.getValues().clear();
        }

        // Removals run before puts, so remove("a") then putInt("a", 1) still ends with a=1 in the
        // store.
        this.store.getValues().keySet().removeAll(this.removedKeys);
        Iterator i = this.pendingValues.entrySet().iterator();

        while(i.hasNext()) {
            Entry e = (Entry)i.next();
            this.store.getValues().put((String)e.getKey(), e.getValue());
        }

        i = this.store.getListeners().iterator();

        while(i.hasNext()) {
            OnSharedPreferenceChangeListener l = (OnSharedPreferenceChangeListener)i.next();
            // Every listener is told about keys from both the removals and the puts; clear() adds
            // no keys of its own to this set.
            Iterator i2 = SetOperations.union(this.removedKeys, this.pendingValues.keySet()).iterator();

            while(i2.hasNext()) {
                l.onSharedPreferenceChanged(this.store, (String)i2.next());
            }
        }

        // The result reflects whether anything was requested, not whether the store changed.
        // Writing a value equal to the stored one still returns true, and an editor with no calls
        // returns false.
        return this.clearRequested || !this.removedKeys.isEmpty() || !this.pendingValues.isEmpty();
    }

    @Override
    public final Editor clear() {
        // Returns this editor so the call can be chained; the effect is deferred to commit.
        this.clearRequested = true;
        return this;
    }

    @Override
    public final Editor putBoolean(String key, boolean value) {
        this.putValue(key, value);
        return this;
    }

    @Override
    public final Editor putFloat(String key, float value) {
        this.putValue(key, value);
        return this;
    }

    @Override
    public final Editor putInt(String key, int value) {
        this.putValue(key, value);
        return this;
    }

    @Override
    public final Editor putLong(String key, long value) {
        this.putValue(key, value);
        return this;
    }

    @Override
    public final Editor putString(String key, String value) {
        this.putValue(key, value);
        return this;
    }

    @Override
    public final Editor putStringSet(String key, Set value) {
        this.putValue(key, value);
        return this;
    }

    @Override
    public final Editor remove(String key) {
        // The key is recorded even if the store does not hold it; on commit, removing an absent
        // key changes nothing, but listeners are still told about it.
        this.removedKeys.add(key);
        return this;
    }
}
