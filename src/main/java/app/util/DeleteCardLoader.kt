/*
 * Singleton loader input carrying the delete-card loading message resource.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object DeleteCardLoader : LoaderInput(R.string.delete_card_loader_input)
