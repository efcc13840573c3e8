/*
 * Backs a filter and sort picker screen. Init reads the category id, search term, provenance,
 * sponsored key and a JSON filter snapshot from the SavedStateHandle, restores a FilterManager
 * from that snapshot and copies its facets, sorts and product count into local working lists. Each
 * user toggle edits those lists and calls refreshFilters, which asks the endpoint matching the
 * provenance for products under the current filter and sort. The success callback replaces the
 * working lists with the server's answer and publishes a new UI state. Only commitFilters writes
 * the working lists back into the filter manager, and pending requests share one
 * CompositeDisposable that is cleared before each refresh.
 */
package unnamed

import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.Headers
import androidx.lifecycle.SavedStateHandle
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacet
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerFacetValue
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerProvenance
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerSortableField
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.FiltersPickerUiState
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.toFilterPickerFacets
import com.lanlevio.chronodrive.compose.ui.filters_picker.models.toFiltersPickerSortableFields
import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.FacetValue
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.filters.FilterManagerSnapshot
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs update in a compare-and-set loop and returns the value that was actually stored. If another
 * writer changed the state between the read and the set, update is run again on the newer value,
 * so update may run more than once and should only compute a value.
 */
private inline fun MutableStateFlow<FiltersPickerUiState>.updateCompatWithResult(
    update: (FiltersPickerUiState) -> FiltersPickerUiState,
): FiltersPickerUiState {
    while (true) {
        val prevValue = value
        val nextValue = update(prevValue)
        if (compareAndSet(prevValue, nextValue)) {
            return nextValue
        }
    }
}

class FiltersPickerViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val categoryManager: CategoryManager,
    private val favoriteManager: FavoriteProductsRepository,
    private val shoppingListManager: ShoppingListManager,
    private val trackingManager: TrackingManager,
    private val settingsRepository: SettingsRepository,
) : BaseViewModel() {

    /**
     * Handed to StateFlowBuilder as the event handler; every failure callback calls hide on it.
     */
    val loadingController = ToastManager(settingsRepository)

    /**
     * Written only through updateCompatWithResult, in publishUiState and toggleFacetOpen.
     */
    private val uiStateFlow = MutableStateFlow(FiltersPickerUiState())

    /**
     * Built here rather than injected; init restores it from the saved JSON snapshot.
     */
    private val filterManager: FilterManager = FilterManagerImpl()

    /**
     * Sort
     */
    private var sortableFields: List<SortableField> = emptyList()

    /**
     * Mutable facettes
     */
    private var facets: List<Facet> = emptyList()

    /**
     * Mutable facettes de navigation
     */
    private var navigationFacets: List<Facet> = emptyList()

    /**
     * Appliqué
     * Facettes sélectionnées par l'utilisateur
     */
    private var appliedFacets: List<Facet> = emptyList()

    /**
     * The flow the screen observes, built from uiStateFlow together with loadingController.
     */
    val stateFlow = StateFlowBuilder()
        .withStateFlow(uiStateFlow)
        .withEventHandler(loadingController)
        .getStateFlow()

    /**
     * Identifiant de la catégorie
     */
    private var categoryId: String? = null

    /**
     * Terme de recherche
     */
    private var searchedTerm: String? = null

    /**
     * Provenance
     */
    private var provenance: FiltersPickerProvenance? = null

    /**
     * Clé sponsorisée
     */
    private var sponsoredKey: String? = null

    /**
     * Filtres initiaux
     */
    private val filterSnapshot: FilterManagerSnapshot

    /**
     * Nombre de produits
     */
    private var productCount: Int = 0

    /**
     * Requêtes de rafraîchissement en cours
     */
    private val refreshDisposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes whatever the refresh calls added to refreshDisposables; a disposed
        // CompositeDisposable also disposes anything added to it later.
        refreshDisposables.dispose()
        super.onCleared()
    }

    override fun injectComponent(applicationComponent: ApplicationComponent) {
        applicationComponent.inject(this)
    }

    /**
     * Methods
     */
    init {
        injectApplicationComponent()

        categoryId = savedStateHandle.get("category_id")
        searchedTerm = savedStateHandle.get("searched_term")

        // A missing or unrecognised provenance string falls back to RAYON, which refreshFilters
        // handles in its else branch.
        provenance =
            when (savedStateHandle.get<String>("navigation_provenance")) {
                FiltersPickerProvenance.SHOPPING.value -> FiltersPickerProvenance.SHOPPING
                FiltersPickerProvenance.BOUTIQUE.value -> FiltersPickerProvenance.BOUTIQUE
                FiltersPickerProvenance.SEARCH.value -> FiltersPickerProvenance.SEARCH
                FiltersPickerProvenance.FAVORITE.value -> FiltersPickerProvenance.FAVORITE
                else -> FiltersPickerProvenance.RAYON
            }

        sponsoredKey = savedStateHandle.get("sponsored_key")

        val filtersAndSortJson = savedStateHandle.get<String>("filters_and_sort")
        // When fromJson yields null, restore is skipped and the manager keeps its freshly built
        // state.
        FilterManagerSnapshot.fromJson(filtersAndSortJson)
            ?.let(filterManager::restore)
        // Taken after the optional restore; manageFilters compares against this baseline to decide
        // whether the user has edited anything.
        filterSnapshot = filterManager.snapshot()

        val sorts = filterManager.sorts.toList()
        val initialFacets = filterManager.getFacets().copyFacets()
        val selectedFacets = filterManager.getSelectedFacets()
        // From here on the picker works on these fields; the manager is only written again in
        // commitFilters.
        sortableFields = sorts
        facets = initialFacets
        navigationFacets = filterManager.navigationFacets.toList()
        productCount = filterManager.numberOfProducts
        appliedFacets = selectedFacets.deepCopyFacets()

        Logger.log("init filterManager ${filterManager.selectedFacetsQuery()} / ${filterManager.getSelectedSortCode()}")
        Logger.log("init ${appliedFacets.facetsToString()} / ${sorts.sortsToString(sort = true)}")

        // The edited flag starts false because the working state has just been taken from the same
        // manager as the snapshot.
        publishUiState(
            newHasActiveFilters = hasActiveFilters(),
            newFacets = facets,
            newSortableFields = sortableFields,
            newNumberOfProductThatCanBeFound = productCount,
            newAreActiveFiltersOrSortEdited = false,
        )
    }

    /**
     * Instantané courant des filtres et tris, en JSON
     */
    fun getFilterSnapshotJson(): String =
        filterManager.snapshot().toJson().orEmpty()

    /**
     * True when isSortActive(false) holds for the sorts or any applied facet is active.
     */
    fun hasActiveFilters(): Boolean =
        sortableFields.isSortActive(false) ||
                appliedFacets.hasActiveFacets()

    // MARK: - Events

    fun toggleFacetValue(selectedFacetValue: FiltersPickerFacetValue) {

        // isSelected is inverted because the UI passes the value's current state, so this value
        // carries the requested new state.
        val facetValue = FacetValue(
            code = selectedFacetValue.code,
            label = selectedFacetValue.label,
            parentCode = selectedFacetValue.parentFacetCode,
            isSelected = !selectedFacetValue.isSelected
        )

        // The value is replaced in all three lists because the same value can appear in the
        // facets, the navigation facets and the applied facets.
        facets = facets.replaceFacetValue(facetValue)
        navigationFacets = navigationFacets.replaceFacetValue(facetValue)
        appliedFacets = appliedFacets.replaceFacetValue(facetValue)

        // Rebuilds the applied list from all three sources; distinctBy keeps the first facet per
        // code, so a facet in facets wins over the same code in navigationFacets, which wins over
        // appliedFacets.
        appliedFacets = (facets + navigationFacets + appliedFacets)
            .flattenFacets()
            .distinctBy { facet -> facet.code }

        // Nothing is published here; the UI changes only when the refresh succeeds and
        // manageFilters runs.
        refreshFilters()
    }

    fun toggleSortableField(selectedSortableField: FiltersPickerSortableField) {

        // Same inversion as for facet values: active is the requested new state.
        val sortableField = SortableField(
            code = selectedSortableField.code,
            label = selectedSortableField.label,
            active = !selectedSortableField.isSelected
        )

        sortableFields = sortableFields.replaceSortableField(sortableField)

        refreshFilters()
    }

    /**
     * The sort label is tracked on every commit, while filter tracking runs only when a facet is
     * active.
     */
    fun commitFilters() {

        // This is the only place the filter manager receives the edited state. The product count
        // passed is `productCount`, the count from the last refresh.
        filterManager.update(
            facets = facets.map { facet -> facet.deepCopy() },
            navigationFacets = navigationFacets.map { facet -> facet.deepCopy() },
            sorts = sortableFields.toList(),
            numberOfProductThatCanBeFound = productCount,
            selectedFacets = appliedFacets.map { facet -> facet.deepCopy() },
        )

        // Checks the working facets passed to the update just above.
        notifyFiltersChanged()
        trackSort()
    }

    /**
     * The property is copied into a local val so that the when below can smart-cast it to a
     * non-null provenance.
     */
    fun refreshFilters() {
        val provenance = provenance ?: return

        // The filter string is built from appliedFacets only; the sort is the code of the first
        // applied field, or null when no field is applied.
        val filterApplied = appliedFacets.facetsToString()
        val sortApplied = sortableFields.firstOrNull { sortableField -> sortableField.isApplied }?.code

        Logger.log("refreshFilters filterApplied=$filterApplied sortApplied=$sortApplied")
        // clear disposes whatever earlier refreshes added while keeping the container usable, so
        // responses to superseded requests can be dropped.
        refreshDisposables.clear()
        val compositeDisposable = refreshDisposables
        when (provenance) {
            FiltersPickerProvenance.SHOPPING -> {

                val success = { event: ProductsDataWithResponseTime -> onShoppingSuccess(event) }
                val failure = { exception: Throwable? -> onShoppingFailure(exception) }

                // Always asks for the first page of 50 items, with the list id taken from
                // filterManager and an empty string when it has none.
                shoppingListManager.fetchShoppingListDetails(
                    disposable = compositeDisposable,
                    shoppingListId = filterManager.shoppingListId.orEmpty(),
                    page = 1,
                    size = 50,
                    refreshFilter = true,
                    filter = filterApplied,
                    sort = sortApplied,
                    success = success,
                    failure = failure
                )
            }
            // Favourites take no id or term, only the filter and sort strings.
            FiltersPickerProvenance.FAVORITE -> {

                val success = { event: ProductsDataWithResponseTime -> onFavoriteSuccess(event) }
                val failure = { exception: Throwable? -> onFavoriteFailure(exception) }

                favoriteManager.getFavoriteProducts(
                    disposable = compositeDisposable,
                    filter = filterApplied,
                    sort = sortApplied,
                    refreshFilter = true,
                    callback = success,
                    exception = failure
                )
            }
            // Query reformulation is turned off, so results follow searchedTerm as typed.
            FiltersPickerProvenance.SEARCH -> {

                val success = { requestTag: Headers, event: ProductsDataWithResponseTime -> onSearchSuccess(requestTag, event) }
                val failure = { exception: Throwable? -> onSearchFailure(exception) }

                categoryManager.searchProducts(
                    searchedTerm = searchedTerm,
                    filterApplied = filterApplied,
                    queryReformulationEnabled = false,
                    updateFilters = true,
                    sortApplied = sortApplied,
                    compositeDisposable = compositeDisposable,
                    success = success,
                    failure = failure
                )
            }
            FiltersPickerProvenance.BOUTIQUE -> {

                val success = { requestTag: Headers, event: ProductsDataWithResponseTime -> onBoutiqueSuccess(requestTag, event) }
                val failure = { exception: Throwable? -> onBoutiqueFailure(exception) }

                // A missing categoryId is sent as an empty string.
                categoryManager.loadCategoryProducts(
                    categoryId = categoryId ?: "",
                    filterApplied = filterApplied,
                    sortApplied = sortApplied,
                    filterUpdate = true,
                    compositeDisposable = compositeDisposable,
                    success = success,
                    failure = failure
                )
            }
            else -> {

                // A local copy lets isNullOrEmpty smart-cast it to String for
                // loadSponsoredProducts. For example, null or an empty key loads the category with
                // needWarehouses false, while any other key loads sponsored products with
                // needWarehouses true.
                val sponsoredKey = sponsoredKey

                if (sponsoredKey.isNullOrEmpty()) {
                    val success = { requestTag: Headers, event: ProductsDataWithResponseTime -> onDefaultBoutiqueSuccess(requestTag, event) }
                    val failure = { exception: Throwable? -> onDefaultBoutiqueFailure(exception) }

                    categoryManager.loadCategoryProducts(
                        categoryId = categoryId ?: "",
                        filterApplied = filterApplied,
                        sortApplied = sortApplied,
                        needWarehouses = false,
                        filterUpdate = true,
                        compositeDisposable = compositeDisposable,
                        success = success,
                        failure = failure
                    )
                } else {
                    val success = { requestTag: Headers, event: ProductsDataWithResponseTime -> onSponsoredSuccess(requestTag, event) }
                    val failure = { exception: Throwable? -> onSponsoredFailure(exception) }

                    categoryManager.loadSponsoredProducts(
                        compositeDisposable = compositeDisposable,
                        sponsoredKey = sponsoredKey,
                        filterApplied = filterApplied,
                        sortApplied = sortApplied,
                        needWarehouses = true,
                        isFromFiltersPicker = true,
                        success = success,
                        failure = failure
                    )
                }
            }
        }
    }

    // MARK: - Callbacks
    private fun onShoppingSuccess(event: ProductsDataWithResponseTime) {
        // Every success callback ends in manageFilters; the request headers received by the other
        // callbacks are ignored.
        manageFilters(event)
    }

    private fun onShoppingFailure(exception: Throwable?) {
        // This is the only failure callback that logs; a null exception or message is logged as
        // the text null.
        Logger.error(exception?.message.toString())
        loadingController.hide()
    }

    private fun onFavoriteSuccess(event: ProductsDataWithResponseTime) {
        manageFilters(event)
    }

    private fun onFavoriteFailure(exception: Throwable?) {
        loadingController.hide()
    }

    private fun onSearchSuccess(
        requestTag: Headers,
        event: ProductsDataWithResponseTime
    ) {
        manageFilters(event)
    }

    private fun onSearchFailure(exception: Throwable?) {
        loadingController.hide()
    }

    private fun onBoutiqueSuccess(
        requestTag: Headers,
        event: ProductsDataWithResponseTime
    ) {
        manageFilters(event)
    }

    private fun onBoutiqueFailure(exception: Throwable?) {
        loadingController.hide()
    }

    private fun onDefaultBoutiqueSuccess(
        requestTag: Headers,
        event: ProductsDataWithResponseTime
    ) {
        manageFilters(event)
    }

    private fun onDefaultBoutiqueFailure(exception: Throwable?) {
        loadingController.hide()
    }

    private fun onSponsoredSuccess(
        requestTag: Headers,
        event: ProductsDataWithResponseTime
    ) {
        manageFilters(event)
    }

    private fun onSponsoredFailure(exception: Throwable?) {
        loadingController.hide()
    }

    /**
     * Replaces all working state with the server's answer, so the lists reflect the server rather
     * than the local toggles. Missing lists become empty, and a missing page gives a count of 0.
     */
    private fun manageFilters(event: ProductsDataWithResponseTime) {
        val productsData = event.productsData

        // The server's selection becomes the applied list, and the displayed facets are marked
        // selected from the same list.
        val facetsSelected = productsData.selectedFacets?.cleanFacets() ?: emptyList()

        // Les valeurs sélectionnées renvoyées par l'API sont reportées sur les facettes affichées
        val propagateFacets =
            (productsData.facets?.cleanFacets() ?: emptyList()).markSelectedFacets(facetsSelected)

        val propagateNavigationFacets =
            (productsData.navigation?.cleanFacets() ?: emptyList()).markSelectedFacets(facetsSelected)

        this.facets = propagateFacets
        this.navigationFacets = propagateNavigationFacets

        // Sorts are also taken from the response, so a sort toggled locally survives only as far
        // as the server reports it.
        sortableFields = productsData.sortableFields?.copySortableFields() ?: emptyList()
        productCount = productsData.page?.totalElements ?: 0
        appliedFacets = facetsSelected.deepCopyFacets()

        Logger.log("manageRefreshedFilters (facets : ${facets.facetsDebug()}, sorts : ${sortableFields.sortsDebug(false)})")

        // The edited flag compares string forms of the applied facets and sorts against the init
        // snapshot. For example, selecting a value and then deselecting it gives equal strings
        // again, so the flag returns to false.
        publishUiState(
            newHasActiveFilters = hasActiveFilters(),
            newFacets = facets,
            newSortableFields = sortableFields,
            newNumberOfProductThatCanBeFound = productCount,
            newAreActiveFiltersOrSortEdited =
                appliedFacets
                    .facetsToString() != filterSnapshot.selectedFacets.facetsToString() ||
                    sortableFields
                        .sortsToString(sort = true) != filterSnapshot.sorts.sortsToString(sort = true),
        )
    }

    /**
     * Marque comme sélectionnées les valeurs de ces facettes présentes dans [selections]
     */
    private fun List<Facet>.markSelectedFacets(selections: List<Facet>): List<Facet> {
        // With no selections the list is returned untouched, so existing isSelected flags are kept
        // as the server sent them rather than cleared.
        if (selections.isEmpty()) return this

        // Each selected value becomes a (parentCode, code) pair.
        val selected =
            selections
                .flatMap { facet -> facet.values.orEmpty() }
                .map { facetValue -> facetValue.parentCode to facetValue.code }
                .toSet()

        // A value counts as selected when the pair (enclosing facet code, value code) is in the
        // set. For example, a selection with parentCode brand and code x marks x under facet brand
        // but not x under facet label. A facet with null values keeps null.
        return map { facet ->
            facet.copy(
                values = facet.values?.map { facetValue ->
                    facetValue.copy(isSelected = (facet.code to facetValue.code) in selected)
                },
            )
        }
    }

    /**
     * Maps the working lists to UI models and merges the new facets with the facets of the state
     * being replaced through mergeFacetStates. The whole mapping sits inside the compare-and-set
     * lambda and may run more than once.
     */
    internal fun publishUiState(
        newHasActiveFilters: Boolean,
        newFacets: List<Facet>,
        newSortableFields: List<SortableField>,
        newNumberOfProductThatCanBeFound: Int,
        newAreActiveFiltersOrSortEdited: Boolean,
    ) {
        uiStateFlow.updateCompatWithResult { uiState ->
            uiState.copy(
                hasActiveFilters = newHasActiveFilters,
                numberOfProductThatCanBeFound = newNumberOfProductThatCanBeFound,
                facets = newFacets
                    .toFilterPickerFacets()
                    .mergeFacetStates(uiState.facets),
                sortableFields = newSortableFields.toFiltersPickerSortableFields(),
                areActiveFiltersOrSortEdited = newAreActiveFiltersOrSortEdited,
            )
        }
    }

    fun toggleFacetOpen(facetToOpen: FiltersPickerFacet) {

        // Changes only the UI state, not the working lists, and starts no refresh. Every facet
        // whose code matches is flipped.
        uiStateFlow.updateCompatWithResult {
            it.copy(
                facets = it.facets.map { facet ->
                    if (facet.code != facetToOpen.code) {
                        facet
                    } else {
                        facet.copy(isOpen = !facet.isOpen)
                    }
                }
            )
        }
    }

    /**
     * Resets the working state and refreshes, but the manager keeps its filters until
     * commitFilters.
     */
    fun clearFilters() {

        // On supprime les filtres de la vue.
        // Toujours garder à l'esprit la différence entre appliquer et sélectionner.

        sortableFields =
            sortableFields.mapIndexed { index, sortableField ->
                sortableField.copy(active = index == 0)
            }
        // The first sort becomes the only active one, so three sorts become active, inactive,
        // inactive; an empty list stays empty.
        facets = facets.clearFacetSelection()
        appliedFacets = emptyList()
        navigationFacets = navigationFacets.clearFacetSelection()

        // The published state and the edited flag change only once this refresh returns.
        refreshFilters()
    }

    private fun notifyFiltersChanged() {

        // Uses the working facets, which after a refresh hold the server's selection.
        if (facets.hasActiveFacets()) {

            trackingManager.trackFiltersOpened(facets)
        }
    }

    /**
     * Tracking
     */
    private fun trackSort() {
        // The label of the first applied sort, or an empty string when no sort is applied.
        val filter = sortableFields.firstOrNull { sort -> sort.isApplied }
        trackingManager.trackTabSelected(filter?.label ?: "")
    }
}
