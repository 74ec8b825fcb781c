/*
 * Singleton dialog event with a fixed title and description and no callbacks or state.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object PromoCodeAccountCashError : DialogEvent(
    titleRes = R.string.promo_code_account_cash_error_title,
    descriptionRes = R.string.promo_code_account_cash_error_description
)
