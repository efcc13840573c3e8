/*
 * Pairs a nullability qualifier with a flag, false unless set, marking it as warning-only.
 */
package unnamed

data class NullabilityQualifierWithMigrationStatus(
    val qualifier: NullabilityQualifier,
    val isForWarningOnly: Boolean = false
)
