package pickup

import android.graphics.drawable.Drawable

/**
 * The pickup and drop-off pair shown in the home's switch: titles, icons, and which end is chosen.
 */
data class SearchResult(
    val pickupAddressTitle: String? = null,
    val dropOffAddressTitle: String? = null,
    val drawableStart: Drawable? = null,
    val drawableEnd: Drawable? = null,
    val isPickupDefault: Boolean = true
)
