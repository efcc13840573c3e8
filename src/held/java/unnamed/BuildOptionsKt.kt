/*
 * Builds a BuildOptions by applying the configuration lambda to a fresh builder.
 */
package unnamed

fun buildOptions(optionsBuilder: BuildOptionsBuilder.() -> Unit): BuildOptions =
    BuildOptionsBuilder().apply(optionsBuilder).build()
