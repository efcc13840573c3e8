/*
 * One ScreenState built with its default constructor arguments, shared everywhere.
 */
package unnamed

val defaultState = ScreenState()
