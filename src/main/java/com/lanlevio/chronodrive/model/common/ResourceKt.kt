@file:JvmName("ResourceKt")

package com.lanlevio.chronodrive.model.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

// Waits for the first resource that is no longer loading and returns its data
suspend fun <T> Flow<Resource<T>>.awaitData(): T? = this
    .filter { it !is Resource.Loading }
    .first()?.data
