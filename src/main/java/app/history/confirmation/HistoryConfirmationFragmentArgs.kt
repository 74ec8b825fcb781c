/*
 * Navigation arguments for the history confirmation screen, carrying one nullable booking id read
 * from a Bundle under the key EXTRA_BOOKING_ID, with value equality on that id.
 */
package app.history.confirmation

import android.os.Bundle
import androidx.navigation.NavArgs

class HistoryConfirmationFragmentArgs(
        val EXTRABOOKINGID: String?
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HistoryConfirmationFragmentArgs

        if (EXTRABOOKINGID != other.EXTRABOOKINGID) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return EXTRABOOKINGID?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "HistoryConfirmationFragmentArgs(EXTRABOOKINGID=$EXTRABOOKINGID)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.history.confirmation.HistoryConfirmationFragmentArgs {
            // The Bundle gets this class's class loader before it is read.
            bundle.classLoader = app.history.confirmation.HistoryConfirmationFragmentArgs::class.java.classLoader
            val __bookingId : String?
            if (bundle.containsKey("EXTRA_BOOKING_ID")) {
                // The key must be present, but a present key holding null passes through as a null
                // id here.
                __bookingId = bundle.getString("EXTRA_BOOKING_ID")
            } else {
                throw IllegalArgumentException("Required argument \"EXTRA_BOOKING_ID\" is missing and does not have an android:defaultValue")
            }
            return app.history.confirmation.HistoryConfirmationFragmentArgs(__bookingId)
        }
    }
}
