/*
 * Singleton loader input carrying the edit-name loading message resource.
 */
package app.util

import com.crossstreetcars.passengerapp.R

object EditNameLoader : LoaderInput(R.string.edit_name_loading_message)
