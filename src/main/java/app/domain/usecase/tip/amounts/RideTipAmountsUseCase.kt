package app.domain.usecase.tip.amounts

import android.content.Context
import app.common.result.DataState
import app.domain.model.tip.DomainTip
import app.domain.model.tip.TipType
import app.domain.usecase.tip.FetchTipUseCase
import com.crossstreetcars.passengerapp.R

/**
 * The tips the ride's strip offers: fixed amounts when the ride's tip is an amount, else
 * percentages (from the ride_tip_* resources).
 */
class RideTipAmountsUseCase(
    private val context: Context,
    private val fetchTipUseCase: FetchTipUseCase
) : FetchTipAmountsUseCase {

    override suspend fun execute(): DataState<List<DomainTip>> {
        val type = (fetchTipUseCase.fetchTip() as? DataState.Success)?.data?.type ?: TipType.PERCENTAGE
        val amounts = context.resources.getIntArray(
            if (type == TipType.CURRENCY) R.array.ride_tip_amounts else R.array.ride_tip_percentages
        )
        return DataState.Success(amounts.map { DomainTip(it.toDouble(), type) })
    }
}
