package app.core.booking.presentation.offer.offers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The offer list's argument: the fleet whose offers it shows (EXTRA_FLEET_ID, required).
 */
data class OfferListBottomSheetArgs(val fleetId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferListBottomSheetArgs = OfferListBottomSheetArgs(
            bundle.getString("EXTRA_FLEET_ID") ?: throw IllegalArgumentException("Required argument \"EXTRA_FLEET_ID\" is missing.")
        )
    }
}
