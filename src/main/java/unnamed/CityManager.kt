package unnamed

import com.lanlevio.chronodrive.model.cities.Cities

/** Cities whose name or zip code starts with what the user typed (CitiesService). */
interface CityManager {
    /** Throws the call's failure (an [ApiException] for an error answer). */
    suspend fun getCities(search: String): Cities?
}

class CityManagerImpl(private val apiServiceManager: ApiServiceManager) : CityManager {
    override suspend fun getCities(search: String): Cities? =
        apiServiceManager.citiesService.getCities(search).unwrap()
}
