/*
 * Event that passes 1 to its base constructor and carries a public mutable timestamp.
 */
package unnamed;

public final class TimedEvent extends BaseEvent {
    public long timestamp;

    public TimedEvent() {
        super(1);
    }
}
