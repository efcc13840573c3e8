/*
 * Marks a class at runtime with a discriminator string, applicable to classes only.
 */
package unnamed

@Retention(value = AnnotationRetention.RUNTIME)
@Target([AnnotationTarget.CLASS])
annotation class ClassDiscriminator(val discriminator: String)
