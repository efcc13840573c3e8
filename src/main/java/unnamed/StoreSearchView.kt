package unnamed

import com.lanlevio.chronodrive.model.cities.CityContent

/** The store search screen as its presenter sees it. */
interface StoreSearchView {
    fun showStores(cities: List<CityContent>)
}
