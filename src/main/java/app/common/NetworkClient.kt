/*
 * Builds one Retrofit service for apiClass at baseUrl during construction and returns it from
 * getApi, logging each request. safeExecute runs a call and turns the response or failure into a
 * NetworkResult, using the same Retrofit instance to parse error bodies.
 */
package app.common

import app.logging.Logger
import com.belronex.core.data.model.BelroNexApiErrorResponse
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class NetworkClient<T>(
  private val logger: Logger,
  private val apiClass: Class<T>,
  retrofitBuilder: Retrofit.Builder,
  baseUrl: String
) {

  private val retrofit: Retrofit
  private val api: T

  init {
    retrofit =
      retrofitBuilder
        .baseUrl(baseUrl)
        .build()
    api = retrofit.create(apiClass)
  }

  fun getApi(): T {
    logger.info(javaClass.simpleName, apiClass.toString() + " invoked")
    return api
  }

  /**
   * IOException and RuntimeException become ExceptionError; cancellation and any other throwable
   * propagate to the caller.
   */
  suspend fun <R> safeExecute(block: suspend () -> Response<R>): NetworkResult<R> {
    return try {
      block().let {
        when {
          it.isSuccessful -> NetworkResult.Success(it.body(), it.raw().headers)
          // A failed reply that has a body is parsed into the API error type. If the converter
          // returns null, only the HTTP code is kept, just as for a failure with no body.
          it.errorBody() != null -> {
            val errorBody =
              retrofit
                .responseBodyConverter<BelroNexApiErrorResponse>(
                  BelroNexApiErrorResponse::class.java,
                  arrayOfNulls(0)
                )
                .convert(it.errorBody()!!)
            if (errorBody != null) {
              NetworkResult.HttpError(errorBody)
            } else {
              NetworkResult.ExceptionError(Exception("network error"), it.raw().code)
            }
          }
          else -> {
            NetworkResult.ExceptionError(Exception("network error"), it.raw().code)
          }
        }
      }
    } catch (e: IOException) {
      NetworkResult.ExceptionError(e)
    } catch (e: CancellationException) {
      throw e
    } catch (e: RuntimeException) {
      NetworkResult.ExceptionError(e)
    }
  }
}
