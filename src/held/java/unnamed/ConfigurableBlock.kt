/*
 * Declares one hook through which an implementer configures a given ConfigBuilder.
 */
package unnamed

@GeneratedAnnotation
public interface ConfigurableBlock {
    public fun configure(builder: ConfigBuilder)
}
