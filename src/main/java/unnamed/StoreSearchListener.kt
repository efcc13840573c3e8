package unnamed

import com.lanlevio.chronodrive.model.cities.CityContent

/** Told when a town of the store search's results is chosen. */
interface StoreSearchListener {
    fun returnSelectedStore(cityContent: CityContent)
}
