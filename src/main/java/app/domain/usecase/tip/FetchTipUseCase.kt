package app.domain.usecase.tip

import app.common.result.DataState
import app.domain.model.tip.DomainTip

/**
 * The tip to show: an error when none is set.
 */
interface FetchTipUseCase {
    suspend fun fetchTip(forceRefresh: Boolean = false): DataState<DomainTip>
}
