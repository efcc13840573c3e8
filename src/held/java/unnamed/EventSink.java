/*
 * Receiver for timestamped events keyed by work id and checksums, with lifecycle calls around them
 * and a Bundle-based report.
 */
package unnamed;

import android.os.Bundle;

public interface EventSink {
    void enqueue(int workUID, int checkSum1, EventData backing, long timestamp, int eventFlags);

    void recordTimed(int workUID, int checkSum1, int checkSum2, long timestamp, int eventFlags);

    void start();

    void flush();

    void shutdown();

    void release();

    void report(Bundle extras);
}
