/*
 * Creates LiveData objects backed by MappedRoomFlow for one database and passes this registry to
 * each of them. registerLiveData and unregisterLiveData add entries to the tracked set and remove
 * them.
 */
package unnamed

import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.IdentityHashMap

class RoomLiveDataRegistry(private val database: DatabaseHandle) {
    /**
     * The set is identity-based, so entries compare by reference and removing one needs the same
     * instance.
     */
    private val liveDataSet = Collections.newSetFromMap(IdentityHashMap<LiveData<*>, Boolean>())

    fun <T> createLiveData(
        tableNames: Array<String>,
        inTransaction: Boolean,
        lambdaFunction: (DatabaseConnection) -> T
    ): LiveData<T> {
        return MappedRoomFlow(
            database = database,
            registry = this,
            inTransaction = inTransaction,
            tableNames = tableNames,
            lambdaFunction = lambdaFunction
        )
    }
    fun registerLiveData(liveData: LiveData<*>) {
        liveDataSet.add(liveData)
    }

    fun unregisterLiveData(liveData: LiveData<*>) {
        liveDataSet.remove(liveData)
    }
}
