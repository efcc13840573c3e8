package unnamed

import android.content.Context

/**
 * A singleton function that always returns an empty list of migrations.
 *
 * Used as the default behavior when no migrations are required.
 */
object EmptyMigrationsProducer :
    Function1<Context, List<Migration<Settings3>>> {
    /**
     * The context is ignored; one shared object serves as the default.
     */
    override fun invoke(it: Context): List<Migration<Settings3>> {
        return emptyList()
    }
}
