/*
 * Tracking event sent with the label "Anchored drag finished" and no other data.
 */
package unnamed

class AnchoredDragFinishedEvent : TrackingEvent2("Anchored drag finished")
