/*
 * Holds one StartDestination and exposes it as a StartProvider.
 */
package unnamed

public class StartHolder(public val start: StartDestination) : StartProvider
