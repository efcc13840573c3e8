package unnamed

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.lanlevio.chronodrive.model.api.ApiError
import retrofit2.Response

/**
 * Unwrap HTTP response, throwing appropriate exception on error.
 *
 * Status codes 200, 201, 204, 206 and 207 return the response body. Any other code throws an
 * [ApiException] built from the [ApiError] parsed from the error body when it has a title,
 * or from the HTTP status message otherwise.
 *
 * @return Response data if successful
 * @throws ApiException if response contains error status
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <T> Response<T>.unwrap(): T {
    val responseCode: Int = this.code()
    val isSuccess: Boolean = responseCode == 200 || responseCode == 207 ||
            responseCode == 206 || responseCode == 201 || responseCode == 204

    if (isSuccess) {
        // T is erased, so this unchecked cast cannot fail at runtime, and a null body is returned
        // as null.
        return this.body() as T
    }

    // Any failure while reading or parsing the error body becomes an ApiException carrying the
    // HTTP status message.
    val result: ApiError? = try {
        val bodyString: String? = this.errorBody()?.string()

        // Try to parse as ApiError
        val errorObject: ApiError? = if (bodyString.isNullOrBlank().not()) {
            Gson().fromJson(bodyString, ApiError::class.java)
        } else {
            null
        }

        // If no valid error object, handle specific codes
        errorObject ?: run {
            // A 401 with no usable error body is reported with a fixed title instead of the
            // generic message.
            if (responseCode == 401) {
                ApiError("Unauthorized", 401, "Session expired")
            } else {
                null
            }
        }
    } catch (e: JsonSyntaxException) {
        // JSON parsing error
        throw ApiException(responseCode, this.message())
    } catch (e: Exception) {
        // Other error
        throw ApiException(responseCode, this.message())
    }

    if (result != null) {
        val title = result.title
        // A parsed error without a title falls through to the generic exception.
        if (title != null) {
            throw ApiException(responseCode, title, result.detail)
        }
    }
    // Generic error
    throw ApiException(responseCode, this.message())
}
