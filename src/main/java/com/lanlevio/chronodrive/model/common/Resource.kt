/*
 * Wraps a result as success, loading or error; loading and error may carry partial data, and error
 * also carries a message.
 */
package com.lanlevio.chronodrive.model.common

sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T) : Resource<T>(data = data)
    class Loading<out T>(data: T? = null) : Resource<T>(data = data)
    class Error<out T>(
        message: String? = null,
        data: T? = null
    ) : Resource<T>(data = data, message = message)
}
