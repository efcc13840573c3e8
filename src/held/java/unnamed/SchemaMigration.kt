/*
 * Base class for a migration between two schema versions, with two overridable entry points. The
 * connection overload forwards to the database overload only for a SupportDatabaseConnection and
 * otherwise throws. Because the base database overload always throws, a subclass must override
 * whichever overload its setup calls.
 */
package unnamed

public abstract class SchemaMigration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int,
) {
    open fun migrate(connection: SQLiteConnection) {
        if (connection is SupportDatabaseConnection) {
            migrate(connection.supportDatabase)
        } else {
            throw MigrationException(
                "Migration functionality with a provided SQLiteDriver requires overriding " +
                        "the migrate(SQLiteConnection) function.",
            )
        }
    }

    open fun migrate(db: SupportSQLiteDatabase) {
        throw MigrationException(
            "Migration functionality with a SupportSQLiteDatabase (without a " +
                    "provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase)" +
                    " function.",
        )
    }
}
