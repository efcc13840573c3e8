package unnamed

import com.lanlevio.chronodrive.model.product.ProductsDataWithResponseTime
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.Headers

import com.lanlevio.chronodrive.model.category.Breadcrumb
import com.lanlevio.chronodrive.model.category.Category
import com.lanlevio.chronodrive.model.product.ProductsDataWithHeaderAndResponseTime
import io.reactivex.rxjava3.core.Observable

/** The shelves (categories) of the current store. */
interface CategoryManager {
    /** The shelves loaded last (every level fetched), emitted after each fetch. */
    val categories: Observable<List<Category>>

    /** Loads the shelves from [level] down [depth] levels (under [parentId] when given) and keeps them. */
    suspend fun fetchCategories(level: Int = 1, parentId: String? = null, depth: Int = 3)

    /** Loads the shelves again with the last arguments (after a change of store or delivery mode). */
    suspend fun refreshCategories()

    /** The kept shelves of a level, in their sort order. */
    fun getCategories(level: Int): List<Category>

    /** The kept shelves directly under [category], in their sort order. */
    fun getSubCategories(category: Category?): List<Category>

    /** A kept shelf by id, or null. */
    fun findCategory(id: String): Category?

    /** One shelf from the API. */
    suspend fun fetchCategory(id: String): Result<Category>

    /** The first page of a shelf's products. */
    suspend fun fetchProducts(categoryId: String, pageSize: Int = 50): ProductsDataWithHeaderAndResponseTime?

    /** The first page of the products found for a searched term. */
    suspend fun searchProducts(searchedTerm: String, pageSize: Int = 50): ProductsDataWithHeaderAndResponseTime?

    /**
     * A shelf's products for [filterApplied] and [sortApplied]; with [filterUpdate], only its facets,
     * sorts and number of products (the facets endpoint). The services declare no warehouse query:
     * [needWarehouses] does not change the request.
     */
    fun loadCategoryProducts(
        categoryId: String,
        filterApplied: String?,
        sortApplied: String?,
        needWarehouses: Boolean = true,
        filterUpdate: Boolean,
        compositeDisposable: CompositeDisposable,
        success: (Headers, ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable?) -> Unit,
    )

    /**
     * The products found for [searchedTerm], or with [updateFilters] only their facets and sorts.
     * The services declare no reformulation query: [queryReformulationEnabled] does not change the
     * request.
     */
    fun searchProducts(
        searchedTerm: String?,
        filterApplied: String?,
        queryReformulationEnabled: Boolean,
        updateFilters: Boolean,
        sortApplied: String?,
        compositeDisposable: CompositeDisposable,
        success: (Headers, ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable?) -> Unit,
    )

    /**
     * The products of a sponsored list ([sponsoredKey]); from the filters picker only their facets
     * and sorts. [needWarehouses] does not change the request (no such query).
     */
    fun loadSponsoredProducts(
        compositeDisposable: CompositeDisposable,
        sponsoredKey: String,
        filterApplied: String?,
        sortApplied: String?,
        needWarehouses: Boolean,
        isFromFiltersPicker: Boolean,
        success: (Headers, ProductsDataWithResponseTime) -> Unit,
        failure: (Throwable?) -> Unit,
    )

    /** The names of the shelf's levels, from the top one down, or null when the shelf is not known. */
    fun getShelfLevels(shelf: Category): ShelfLevels?

    /** The breadcrumb completed with the levels above its first entry. */
    suspend fun getFullBreadcrumb(breadcrumb: List<Breadcrumb>): List<Breadcrumb>
}

/** A shelf's level names, the first being the top level. */
class ShelfLevels(private val names: List<String?>) {
    fun level1(): String? = names.getOrNull(0)

    fun level2(): String? = names.getOrNull(1)

    fun level3(): String? = names.getOrNull(2)

    fun level4(): String? = names.getOrNull(3)
}
