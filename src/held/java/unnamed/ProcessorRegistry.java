/*
 * Registry keyed by each processor's own key in a concurrent map; the shared default holds two
 * built-in processors.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class ProcessorRegistry {

    public static final ProcessorRegistry DEFAULT = new ProcessorRegistry(new ProcessorOne(), ProcessorTwo.INSTANCE);

    public final ConcurrentMap processors = new ConcurrentHashMap();

    public ProcessorRegistry(Processor... processorArr) {
        // Reads exactly the first two arguments, so at least two are required and extras are
        // ignored; when two share a key, the second replaces the first.
        for (int i = 0; i < 2; i++) {
            Processor processor = processorArr[i];
            this.processors.put(processor.getKey(), processor);
        }
    }

    public static ProcessorRegistry getDefault() {
        return DEFAULT;
    }

}
