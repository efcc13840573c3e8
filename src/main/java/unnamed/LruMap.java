package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

// Insertion-ordered map that drops its oldest entry once it holds more than 100.
public final class LruMap extends LinkedHashMap {
    public LruMap(byte[] unused) {
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return this.size() > 100;
    }

}
