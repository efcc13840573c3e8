/*
 * Extends BaseRepository with two members that each throw NullPointerException when called.
 */
package unnamed

internal class UnimplementedApiStub : BaseRepository() {
    override fun getAllCategories(): Modifier2 {
        throw NullPointerException()
    }

    fun getResponse(): ApiResponse {
        throw NullPointerException()
    }
}
