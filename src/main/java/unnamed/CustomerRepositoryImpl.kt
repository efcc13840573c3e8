package unnamed

import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.fidelity.LoyaltyStatus
import com.lanlevio.chronodrive.model.user.Customer
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Implementation of [CustomerRepository] using a Local-First strategy.
 *
 * This repository coordinates data retrieval between a remote API and a local data source.
 * It automatically updates the local cache after successful network calls, allowing the UI
 * to observe data changes reactively via [customerState] without managing sync logic.
 *
 * @property remoteDataSource Source for API interactions.
 * @property localDataSource Source for local persistence.
 * @property externalScope Scope in which the customer state is shared.
 */
class CustomerRepositoryImpl(
    private val remoteDataSource: RemoteCustomerDataSource,
    private val localDataSource: CustomerLocalDataSource,
    private val externalScope: CoroutineScope,
): CustomerRepository, CurrentUserIdProvider {

    // Emits an event when the remote customer's delivery settings differ from the cached ones.
    private val eventChannel = Channel<Unit>(Channel.BUFFERED)
    /**
     * Channel-backed, so events are consumed rather than replayed to new collectors.
     */
    override val events: Flow<Unit> = eventChannel.receiveAsFlow()

    override val customerState: StateFlow<Customer?> =
        localDataSource.getCustomer()
            .stateIn(externalScope, SharingStarted.Eagerly, null)

    override val customer: Customer? get() = customerState.value
    /**
     * This is an empty string whenever no customer is cached.
     */
    override val customerId: String get() = customer?.id ?: ""

    override suspend fun clearLocalCache() {
        localDataSource.clearAllData()
    }

    override suspend fun deleteDeliveryInformation(): Result<Unit> {
        return try {
            Logger.i("Deleting delivery information...")
            remoteDataSource.deleteDeliveryInformation()

            // Update local cache as well, this will trigger customerState flow update
            val currentCustomer = customerState.value
            // With no cached customer, the remote deletion still counts as success and nothing is
            // written locally.
            if (currentCustomer != null) {
                // We nullify the delivery info in the local cache
                val updatedCustomer = currentCustomer.copy(deliveryInformation = null)
                localDataSource.saveCustomer(updatedCustomer)
                Logger.i("Local cache updated after delivery info deletion")
            }

            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.e(e, "Error deleting delivery information")
            Result.failure(e)
        }
    }

    override suspend fun refreshCustomer(
        checkForMismatch: Boolean,
        siteId: String?,
        deliveryMode: String?,
    ): Result<Customer> = runCatchingCancellable {
        executeRefreshLogic(checkForMismatch, siteId, deliveryMode)
    }

    override fun getLoyaltyProgramData(): Flow<Resource<LoyaltyStatus>> = flow {
        // Only the current cached value is read. Later local changes are not followed.
        val localSnapshot = localDataSource.getLoyaltyStatus().first()
        // An incomplete cached status is shown as null rather than partial data.
        emit(Resource.Loading(data = localSnapshot?.takeIf { it.isComplete() }))

        try {
            val remoteStatus = remoteDataSource.fetchLoyaltyStatus()
            when {
                // Only a complete remote status is cached. Incomplete or null results leave the
                // cache untouched.
                remoteStatus?.isComplete() == true -> {
                    localDataSource.saveLoyaltyStatus(remoteStatus)
                    emit(Resource.Success(remoteStatus))
                }
                remoteStatus != null -> {
                    Logger.w("error data not complete)")
                    emit(Resource.Error())
                }
                else -> {
                    emit(Resource.Error())
                }
            }
        } catch (e: ApiException) {
            Logger.e(e, "getLoyaltyProgramData error (code ${e.code})")
            emit(Resource.Error(message = e.message))
        } catch (e: Exception) {
            Logger.e(e, "getLoyaltyProgramData error")
            emit(Resource.Error())
        }
    }

    private suspend fun executeRefreshLogic(checkForMismatch: Boolean, targetSiteId: String?, targetDeliveryMode: String?) : Customer {
        // A null remote customer becomes a failed Result here, and the local cache is left
        // unchanged.
        val remoteCustomer = remoteDataSource.fetchCustomer(targetSiteId, targetDeliveryMode) ?: throw Exception("Customer data is null")

        // The mismatch check runs before saving, so it compares against the previously cached
        // customer rather than the one just fetched.
        if (checkForMismatch) {
            notifyDeliveryMismatch(remoteCustomer)
        }

        localDataSource.saveCustomer(remoteCustomer)
        return remoteCustomer
    }

    private suspend fun notifyDeliveryMismatch(remoteCustomer: Customer) {
        val localCustomer = customerState.value
        if (localCustomer != null && localCustomer.hasDeliveryChanged(remoteCustomer)) {
            Logger.i("Delivery mismatch detected: triggering event")
            // Each event reaches only one collector of events, and send suspends once the channel
            // buffer is full.
            eventChannel.send(Unit)
        }
    }
}
