package unnamed

/** The API client as a repository. */
interface ApiRepository

class ApiRepositoryImpl(private val apiServiceManager: ApiServiceManager) : ApiRepository
