/*
 * Sends purchase verification requests through a shared web API on the IO dispatcher and reports
 * either the response data or the caught exception as a Result.
 */
package com.raltelor.safedayz.data.web

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class WebData private constructor() {
    private val api = WebApiProvider.INSTANCE.webApi

    suspend fun verifyPurchase(request: Request): Result<String?> {
        return withContext(Dispatchers.IO) {
            Timber.d("verifyPurchase")
            try {
                val result = api.verify(request)
                Timber.d(result.toString())
                Result.Success(result.data)

            } catch (e: java.lang.Exception) {
                Timber.d(e)
                @Suppress("UNCHECKED_CAST")
                (Result.Error(e) as Result<String?>)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: WebData? = null

        /**
         * The volatile field and the second null check inside synchronized make racing threads
         * create a single instance.
         */
        fun obtain(): WebData {
            if (instance == null) synchronized(this) {
                if (instance == null) {
                    instance =
                        WebData()
                }
            }
            return instance!!
        }
    }


}
