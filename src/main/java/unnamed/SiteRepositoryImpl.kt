/*
 * Loads sites by combining a remote source with a local store. Searches go straight to the remote
 * source and are never saved. The list and single-site loads first emit the locally stored data as
 * Loading. They call the remote source only when forced or when nothing is stored, and save any
 * result locally. They then mirror the local stream as Success, even after a remote failure has
 * been emitted as Error.
 */
package unnamed

import com.lanlevio.chronodrive.model.common.Resource
import com.lanlevio.chronodrive.model.sites.SiteContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SiteRepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: SitesRepository
) : SiteRepository {


    override suspend fun hasSite(siteId: String): Boolean {
        return localDataSource.isSiteStored(siteId)
    }

    /**
     * Nothing is saved here. A null remote response becomes an empty Success, and any exception
     * becomes an Error with no data.
     */
    override suspend fun searchSites(city: String?, zip: String?): Resource<List<SiteContent>> {
        return try {
            val response: List<SiteContent>? = remoteDataSource.searchSites(city,zip)
            Resource.Success(response ?: emptyList())

        } catch (e: Exception) {
            Logger.error(e, "error searchSites")
            Resource.Error()
        }
    }

    override fun loadSites(forceApi: Boolean): Flow<Resource<List<SiteContent>>> =
        kotlinx.coroutines.flow.flow {
            // Only the first local emission is read. A local flow that ends without emitting
            // counts as an empty list.
            val localList = localDataSource.getSites().firstOrNull() ?: emptyList()

            // 1. Emission : L'état de chargement initial
            emit(Resource.Loading(data = localList))

            // 2. Lancement de l'appel à l'API (Asynchro)
            val shouldFetch = forceApi || localList.isEmpty()

            if (shouldFetch) {
                try {
                    val response = remoteDataSource.loadSites()
                    Logger.info("loadSites: success ${response?.count()}")
                    // Le site "9998" n'est pas sauvegardé localement
                    if (response != null) {
                        localDataSource.saveSites(response.filter { it.id != "9998" })
                    }
                } catch (e: Exception) {
                    // The flow carries on after the error, so collectors see Error and then the
                    // Success values from the local stream.
                    Logger.error(e, "loadSites: API Error")

                    // On émet l'erreur avec les données locales.
                    emit(Resource.Error(message = e.message, data = localList))
                }
            }

            // 3. Émission : S'abonner au flux local
            // Ce Flow émettra les données locales (initiales ou mises à jour après saveSites)
            Logger.info("loadSites: emitAll")

            // This flow finishes only when the flow returned by getSites finishes.
            emitAll(localDataSource.getSites().map { data -> Resource.Success(data) })
        }


    override fun loadSite(id: String, forceApi: Boolean): Flow<Resource<SiteContent?>> =
        kotlinx.coroutines.flow.flow {
            val localData = localDataSource.getSiteById(id).firstOrNull()
            emit(Resource.Loading(data = localData))

            // The remote source is called when forceApi is true or no site with this id is stored.
            val shouldFetch =  forceApi || localData == null
            if (shouldFetch) {
                try {
                    val site = remoteDataSource.loadSite(id)
                    // A null remote result leaves the stored site untouched.
                    if (site != null) localDataSource.saveSite(site)

                } catch (e: Exception) {
                    // This message goes only to the log; the emitted Error carries e.message
                    // instead.
                    val errorMsg = when (e) {
                        is ApiException -> "API Error ${e.code}"
                        else -> "Generic Error"
                    }

                    Logger.error(e, "getSiteById error for id $id: $errorMsg")
                    emit(Resource.Error(message = e.message, data = localData))
                }
            }

            // Success can carry null while no site with this id is stored.
            emitAll(localDataSource.getSiteById(id).map { data -> Resource.Success(data) })
        }

    override fun observeSite(id: String): Flow<SiteContent?> {
        // Reads only the local store; this never calls the remote source.
        return localDataSource.getSiteById(id)
    }


}
