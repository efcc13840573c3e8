package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Creates a `DataStoreImpl` tied to a specific file name and optional handlers for
 * corruption and migrations.
 *
 * @param name The name of the file used to store the data.
 * @param corruptionHandler A handler to handle cases where data corruption is detected. Defaults to `null`.
 *
 * @param produceMigrations A function to produce a list of migrations for transitioning data formats. Defaults to `EmptyMigrationsProducer`.
 * @param scope The coroutine scope to perform operations asynchronously. Defaults to an IO-based scope with a `SupervisorJob`.
 * @return A delegate providing the [Store] for a [Context].
 */
internal fun dataStore(
    name: String,
    corruptionHandler: CorruptionHandler<Settings3>? = null,
    produceMigrations: (Context) -> List<Migration<Settings3>> = EmptyMigrationsProducer,
    scope: CoroutineScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    ),
): PropertyDelegate<Context, Store<Settings3>> {
    // Without a scope argument, each call gets its own IO scope; SupervisorJob keeps one failed
    // child from cancelling the others.
    return DataStoreImpl(
        fileName = name,
        corruptionHandler = corruptionHandler,
        produceMigrations = produceMigrations,
        scope = scope,
    )
}
