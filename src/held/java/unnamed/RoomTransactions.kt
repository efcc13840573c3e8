/*
 * Public top-level wrappers that pass their arguments unchanged to f14.a or to g14's a through e,
 * and return whatever those return. The suspend variants can only be called from coroutines.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext

public fun withTransactionScope(connectionPool: fud) {
    f14.a(connectionPool)
}

public suspend fun getTransactionContext(database: uqd, inRoomTransaction: Boolean): CoroutineContext {
    return g14.a(database, inRoomTransaction)
}

public fun <R> runInTransaction(
    database: uqd,
    inTransaction: Boolean,
    isDeferred: Boolean,
    bl: (fud) -> R
): R {
    return g14.b(database, inTransaction, isDeferred, bl)
}

public suspend fun <R> runInTransactionSuspend(
    database: uqd,
    bl: suspend () -> R
): R {
    return g14.c(database, bl)
}

public suspend fun <R> runInTransactionWithResult(
    database: uqd,
    exclusive: Boolean,
    isDeferred: Boolean,
    bl: (fud) -> R
): R {
    return g14.d(database, exclusive, isDeferred, bl)
}

@Throws(IOException::class)
internal fun getDatabaseVersion(file: File): Int {
    return g14.e(file)
}
