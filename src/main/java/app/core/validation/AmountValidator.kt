/*
 * Checks amounts and percentages against upper limits that are read once from integer resources at
 * construction.
 */
package app.core.validation

import android.content.Context
import com.crossstreetcars.passengerapp.R

class AmountValidator(context: Context) {
    private val percentageMaxAmount = context.resources.getInteger(R.integer.percentage_max_amount)
    private val currencyMaxAmount = context.resources.getInteger(R.integer.currency_max_amount)

    /**
     * Both bounds are inclusive. With a max of 100, 0.0 and 100.0 pass, while -0.01 and null fail.
     */
    fun isValidAmount(amount: Double?) = amount != null && amount in 0.0..currencyMaxAmount.toDouble()
    fun isValidPercentage(percentage: Int?) = percentage != null && percentage in 0..percentageMaxAmount
}
