package app.domain.usecase

import app.common.result.DataState
import app.domain.model.Destination
import deepLink.DeepLinkSource

/**
 * Where the screen that starts should take the user: the deep link or notification target that
 * opened the app, read from the intent.
 */
class GetNavigationParamsUseCase(private val deepLinkSource: DeepLinkSource) {
    fun execute(): DataState<Destination?> = deepLinkSource.getDeepLink()
}
