package com.selvoro.nativesdk.core.base

abstract class BaseRepository {

    /** Fetches and saves when shouldFetch says so, else reads the saved copy. */
    protected suspend fun <T> networkBoundResource(
        saveFetchResult: (T) -> Unit,
        shouldFetch: () -> Boolean,
        fetchFromRemote: suspend () -> T,
        fetchFromLocal: () -> T
    ): T {
        if (!shouldFetch()) {
            return fetchFromLocal()
        }
        return fetchFromRemote().also(saveFetchResult)
    }
}
