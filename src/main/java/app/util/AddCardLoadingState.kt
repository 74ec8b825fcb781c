/*
 * Singleton loader input that passes the add-card string resource to LoaderInput.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object AddCardLoadingState : LoaderInput(R.string.add_card_loader_input)
