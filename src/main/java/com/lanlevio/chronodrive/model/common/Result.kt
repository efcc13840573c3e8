/*
 * Wraps an operation's outcome as either a value or an exception.
 */
package com.lanlevio.chronodrive.model.common

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
