/*
 * Subclass whose j() returns e14.e applied to k(), true, l() and the stored lambdaFunction.
 */
package unnamed

class zqd<T>(
    database: uqd,
    container: i48,
    inTransaction: Boolean,
    tableNames: Array<String>,
    val lambdaFunction: (fud) -> T,
) : androidx.room.f<T>(database, container, inTransaction, tableNames) {
    override suspend fun j(): T = e14.e(k(), true, l(), lambdaFunction)
}
