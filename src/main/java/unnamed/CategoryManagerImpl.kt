/*
 * Keeps the last fetched shelf list in memory and answers lookups from that cache. fetchCategories
 * replaces the cache and republishes it through a BehaviorSubject, so new subscribers get the
 * latest list. Product loading comes in two styles. The suspend calls return the first page with
 * headers and elapsed time. The RxJava calls run on the io scheduler, call back on the main thread
 * and register in the caller's CompositeDisposable.
 */
package unnamed

import com.lanlevio.chronodrive.model.category.Breadcrumb
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.category.ProductsData
import com.lanlevio.chronodrive.model.product.ProductsDataWithHeaderAndResponseTime
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import retrofit2.Response
import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Headers

class CategoryManagerImpl(
    private val apiServiceManager: ApiServiceManager,
    private val kaminoTrackingManager: KaminoTracking
) : CategoryManager {

    /**
     * Created without an initial value, so subscribers to categories receive nothing until the
     * first fetch.
     */
    private val subject = BehaviorSubject.create<List<Category>>()
    @Volatile
    private var cached: List<Category> = emptyList()
    /**
     * Its values match the interface's default arguments, so refreshCategories before any fetch
     * requests level 1 with depth 3.
     */
    private var lastFetch = Triple<Int, String?, Int>(1, null, 3)

    override val categories: Observable<List<Category>> = subject.hide()

    override suspend fun fetchCategories(level: Int, parentId: String?, depth: Int) {
        lastFetch = Triple(level, parentId, depth)
        // When unwrap gives null, an empty list is stored and emitted, replacing any earlier
        // shelves.
        val content = apiServiceManager.categoryService.getCategoriesAsync(level, parentId, depth).unwrap()?.content.orEmpty()
        cached = content
        subject.onNext(content)
    }

    override suspend fun refreshCategories() {
        val (level, parentId, depth) = lastFetch
        fetchCategories(level, parentId, depth)
    }

    /**
     * A shelf without a sortPosition sorts last, and sortedBy is stable. Example: positions 2,
     * null, 1 come out as 1, 2, null.
     */
    override fun getCategories(level: Int): List<Category> =
        cached.filter { it.level == level }.sortedBy { it.sortPosition ?: Int.MAX_VALUE }

    override fun getSubCategories(category: Category?): List<Category> {
        // A null category, or one without an id, has no children here.
        val parentId = category?.id ?: return emptyList()
        return cached.filter { it.parentId == parentId }.sortedBy { it.sortPosition ?: Int.MAX_VALUE }
    }

    override fun findCategory(id: String): Category? = cached.firstOrNull { it.id == id }

    /** A fetched category is kept too, so the list opened on it finds it ([findCategory]). */
    override suspend fun fetchCategory(id: String): Result<Category> = runCatching {
        // A null body becomes a 404 ApiException inside runCatching, so the caller gets a failed
        // Result. On success, any cached entry with the same id is removed and the fetched one is
        // appended. The subject is not told, so categories subscribers do not see the change.
        apiServiceManager.categoryService.getCategoryDetailsAsync(id).unwrap()
            ?: throw ApiException(404, "Category $id not found")
    }.onSuccess { fetched -> cached = cached.filterNot { it.id == fetched.id } + fetched }

    override suspend fun fetchProducts(categoryId: String, pageSize: Int): ProductsDataWithHeaderAndResponseTime? {
        val start = System.currentTimeMillis()
        val kaminoHeaders = kaminoTrackingManager.buildHeaders(true)
        val response = apiServiceManager.categoryProductService.getCategoryProductsAsync(
            categoryId = categoryId,
            page = 1,
            size = pageSize,
            kaminoUserConsent = kaminoHeaders.userConsent,
            kaminoUserId = kaminoHeaders.userId
        )
        // Returns null when the body unwraps to null; otherwise the headers, the data and the
        // milliseconds since start.
        return withResponseTime(response, start)
    }

    override suspend fun searchProducts(searchedTerm: String, pageSize: Int): ProductsDataWithHeaderAndResponseTime? {
        val start = System.currentTimeMillis()
        val kaminoHeaders = kaminoTrackingManager.buildHeaders(true)
        val response = apiServiceManager.productService.getProductsAsync(
            searchTerm = searchedTerm,
            page = 1,
            size = pageSize,
            kaminoUserConsent = kaminoHeaders.userConsent,
            kaminoUserId = kaminoHeaders.userId
        )
        return withResponseTime(response, start)
    }

    override fun loadCategoryProducts(
        categoryId: String,
        filterApplied: String?,
        sortApplied: String?,
        needWarehouses: Boolean,
        filterUpdate: Boolean,
        compositeDisposable: CompositeDisposable,
        success: (Headers, ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable?) -> Unit,
    ) {
        val service = apiServiceManager.categoryProductService
        // The facets branch passes false as its last argument. The product branch always asks for
        // page 1 with 50 items.
        val request = if (filterUpdate) {
            service.getCategoryProductsFilterUpdated(categoryId, filterApplied, sortApplied, false)
        } else {
            service.getCategoryProducts(categoryId = categoryId, filter = filterApplied, sort = sortApplied, page = 1, size = 50)
        }
        subscribe(request, compositeDisposable, success, failure)
    }

    override fun searchProducts(
        searchedTerm: String?,
        filterApplied: String?,
        queryReformulationEnabled: Boolean,
        updateFilters: Boolean,
        sortApplied: String?,
        compositeDisposable: CompositeDisposable,
        success: (Headers, ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable?) -> Unit,
    ) {
        val service = apiServiceManager.productService
        val request = if (updateFilters) {
            service.getProductsFilterUpdated(searchedTerm, null, null, filterApplied, sortApplied, false)
        } else {
            service.getProducts(searchedTerm, null, null, filterApplied, 1, 50, sortApplied)
        }
        subscribe(request, compositeDisposable, success, failure)
    }

    override fun loadSponsoredProducts(
        compositeDisposable: CompositeDisposable,
        sponsoredKey: String,
        filterApplied: String?,
        sortApplied: String?,
        needWarehouses: Boolean,
        isFromFiltersPicker: Boolean,
        success: (Headers, ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable?) -> Unit,
    ) {
        val service = apiServiceManager.productService
        val request = if (isFromFiltersPicker) {
            service.getProductsFilterUpdated(null, null, null, filterApplied, sortApplied, false, sponsoredKey)
        } else {
            service.getProducts(null, null, null, filterApplied, 1, 50, sortApplied, sponsoredKey = sponsoredKey)
        }
        subscribe(request, compositeDisposable, success, failure)
    }

    /** The answer (its headers and data, with the time it took) to [success], an error to [failure]. */
    private fun subscribe(
        request: Single<Response<ProductsData>>,
        compositeDisposable: CompositeDisposable,
        success: (Headers, ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable?) -> Unit,
    ) {
        // The elapsed time is read on the main thread when success runs, so it includes the thread
        // switches as well as the request.
        val start = System.currentTimeMillis()
        // Headers are taken alongside the unwrapped body, and an exception thrown inside map
        // reaches failure. Adding to compositeDisposable lets the caller cancel pending requests
        // and their callbacks.
        request.map { response -> response.headers() to response.unwrap() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (headers, data) -> success(headers, ProductsDataWithResponseTime(data, System.currentTimeMillis() - start)) },
                { error -> failure(error) },
            )
            .addTo(compositeDisposable)
    }

    private fun withResponseTime(response: Response<ProductsData>, start: Long): ProductsDataWithHeaderAndResponseTime? =
        response.unwrap()?.let { ProductsDataWithHeaderAndResponseTime(response.headers(), it, System.currentTimeMillis() - start) }

    /**
     * From the shelf's breadcrumb when it has one, else from the kept shelves above it; null when
     * neither knows the shelf.
     */
    override fun getShelfLevels(shelf: Category): ShelfLevels? {
        val crumbs = shelf.breadcrumb
        if (!crumbs.isNullOrEmpty()) {
            // Entries are ordered by level, with a missing level counting as 0 so it comes first.
            // Their labels become the level names.
            return ShelfLevels(crumbs.sortedBy { it.level ?: 0L }.map { it.label })
        }
        // A shelf without an id counts as unknown.
        val known = shelf.id?.let { findCategory(it) } ?: return null
        return ShelfLevels(lineage(known).map { it.label })
    }

    override suspend fun getFullBreadcrumb(breadcrumb: List<Breadcrumb>): List<Breadcrumb> {
        // An empty breadcrumb, or a first entry that has no id or is not cached, is returned
        // unchanged.
        val first = breadcrumb.firstOrNull() ?: return breadcrumb
        val category = first.id?.let { findCategory(it) } ?: return breadcrumb
        // dropLast removes the first entry's own shelf, and parents already in the breadcrumb are
        // skipped, so no id appears twice. Example: a cache chain A > B > C with breadcrumb [C, D]
        // gives [A, B, C, D].
        val above = lineage(category).dropLast(1)
            .filter { parent -> breadcrumb.none { it.id == parent.id } }
            .map { Breadcrumb(it.id, it.label, it.level?.toLong()) }
        return above + breadcrumb
    }

    /** The shelf and the kept shelves above it, top level first. */
    private fun lineage(category: Category): List<Category> {
        val chain = ArrayList<Category>()
        var current: Category? = category
        // The loop stops at a shelf with no parent, a parent missing from the cache, or an id
        // already in the chain. The last check keeps a parent loop in the data from running
        // forever.
        while (current != null && chain.none { it.id == current!!.id }) {
            // Inserting at index 0 leaves the chain ordered from the top level down.
            chain.add(0, current)
            current = current.parentId?.let { findCategory(it) }
        }
        return chain
    }
}
