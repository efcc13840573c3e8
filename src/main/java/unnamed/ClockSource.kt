/*
 * Abstracts reading the current time as a count of milliseconds.
 */
package unnamed

interface ClockSource {

  fun nowMillis(): Long
}
