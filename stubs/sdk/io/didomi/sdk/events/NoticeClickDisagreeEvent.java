/*
 * Stand-in for the Didomi consent SDK (io.didomi.sdk:android, not served): an event the SDK reports to its listeners.
 */
package io.didomi.sdk.events;

public class NoticeClickDisagreeEvent {
}
