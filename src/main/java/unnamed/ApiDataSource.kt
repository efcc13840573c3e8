package unnamed

/** The API client as a data source. */
interface ApiDataSource

class ApiDataSourceImpl(private val apiService: ApiServiceManager) : ApiDataSource
