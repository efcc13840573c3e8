package unnamed

import com.lanlevio.chronodrive.model.cities.CityContent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Looks up the towns (with their drives) whose name or zip code starts with what was typed. */
class StoreSearchPresenter(view: StoreSearchView) : BasePresenter<StoreSearchView>() {

    /** The screen, or null once it is detached: results that arrive later are dropped. */
    private var view: StoreSearchView? = view

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @Inject
    lateinit var cityManager: CityManager

    private var search: Job? = null

    init {
        AppInjector.getComponent().inject(this)
    }

    /** Only the latest query's answer is shown; a failed call shows no town. */
    fun fetchDrivesByCityName(cityName: String) {
        search?.cancel()
        search = scope.launch {
            val cities: List<CityContent> = runCatching { cityManager.getCities(cityName)?.content }
                .onFailure { if (it is CancellationException) throw it; Logger.error(it, "Unable to search the towns") }
                .getOrNull().orEmpty()
            view?.showStores(cities)
        }
    }

    override fun onDestroy() {
        scope.cancel()
    }
}
