/*
 * Resolves the destination for the launching intent in two stages. It first reads the intent URI
 * and maps its host and path to a Destination. Any Error from that stage, whether the URI read
 * failed, the URI was null or it matched no known route, starts a second lookup of a parcelable
 * Destination in the intent extras. The caller gets the Success from whichever stage produced one,
 * or otherwise the Error built by the extras stage.
 */
package deepLink

import app.common.error.AppError
import app.common.getQueryParams
import app.common.result.DataState
import app.domain.model.Destination
import app.intent.params.IntentExtrasSource
import app.intent.params.IntentUriSource

class DeepLinkRepository(
    private val androidIntentDataDataSource: IntentUriSource,
    private val androidIntentExtraDataSource: IntentExtrasSource
) : DeepLinkSource {
    override fun getDeepLink(): DataState<Destination> {

        val deepLinkDataResult = when (val androidIntentDataDataSourceResponse =
            androidIntentDataDataSource.getUri()) {
            is DataState.Success -> {
                // A Success that holds a null URI also leaves deepLinkResult null, so it is
                // handled like an unmatched route.
                val deepLinkResult = androidIntentDataDataSourceResponse.data?.let { uri ->

                    when (uri.host) {
                        "elnovia" -> {
                            // Host "elnovia" needs no path check, and only the bookingId query
                            // parameter is passed on.
                            val data = uri.getQueryParams()
                            Destination.ElnoVia(data["bookingId"])
                        }

                        "welcome" -> {
                            // Under host "welcome" only the exact path "/login/business" maps, and
                            // it passes every query parameter; for example, path "/login/other"
                            // yields null and so leads to the extras fallback.
                            when (uri.path) {
                                "/login/business" -> {
                                    val data = uri.getQueryParams()

                                    Destination.LoginBusiness(data)
                                }

                                else -> null
                            }
                        }

                        else -> {
                            null
                        }
                    }
                }

                if (deepLinkResult != null) {
                    DataState.Success(deepLinkResult)
                } else {
                    DataState.Error(
                        AppError(
                            message = "Failed to map data to navigation params."
                        )
                    )
                }
            }

            is DataState.Error -> {
                DataState.Error(
                    AppError(
                        message = "Failed to get data from intent"
                    )
                )
            }
        }

        // Falls back to the navigation params passed as intent extras when the URI gives none
        val response = when (deepLinkDataResult) {
            is DataState.Success -> deepLinkDataResult

            is DataState.Error -> {
                val androidIntentExtraDataSourceResponse =
                    androidIntentExtraDataSource.getExtras()

                when (androidIntentExtraDataSourceResponse) {
                    is DataState.Success -> {

                        // Only the "EXTRA_NAVIGATION_PARAMS" key is read, and a missing key gives
                        // null and the error below.
                        val deepLinkResult =
                            androidIntentExtraDataSourceResponse.data.getParcelable<Destination>(
                                "EXTRA_NAVIGATION_PARAMS"
                            )

                        if (deepLinkResult != null) {
                            DataState.Success(deepLinkResult)
                        } else {
                            DataState.Error(
                                AppError(
                                    message = "Failed to get navigation params."
                                )
                            )
                        }
                    }

                    is DataState.Error -> {
                        DataState.Error(
                            AppError(
                                message = "Failed to get data from bundle"
                            )
                        )
                    }
                }
            }
        }

        return response
    }
}
