/*
 * Enumerates three length forms: short, long and indefinite.
 */
package unnamed

enum class LengthForm {
    Short,
    Long,
    Indefinite
}
