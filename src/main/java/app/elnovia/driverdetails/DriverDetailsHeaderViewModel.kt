/*
 * Bundles header display values; each field defaults to null, so a header can be built partially.
 */
package app.elnovia.driverdetails

import android.graphics.drawable.Drawable
import app.dialog.PropertyViewModel

data class DriverDetailsHeaderViewModel(
    val name: String? = null,
    val vehicle: String? = null,
    val vehicleResource: Drawable? = null,
    val image: PropertyViewModel<String>? = null,
    val contentDescription: String? = null
)
