/*
 * Defines three ordered constants START, DRAG and END for drag phases.
 */
package unnamed

internal enum class DragPhase { START, DRAG, END }
