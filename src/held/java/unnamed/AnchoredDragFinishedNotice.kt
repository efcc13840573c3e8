/*
 * Declares a notice whose message says an anchored drag has finished.
 */
package unnamed

class AnchoredDragFinishedNotice : Notice("Anchored drag finished")
