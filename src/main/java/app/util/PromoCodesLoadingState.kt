/*
 * Singleton loader input that passes the promo-codes string resource to LoaderInput.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object PromoCodesLoadingState : LoaderInput(R.string.promo_codes_loader_input)
