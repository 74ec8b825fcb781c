/*
 * Navigation arguments for the history details screen. They carry a booking id that must not be
 * null, read from a Bundle under the key EXTRA_BOOKING_ID, with value equality on that id.
 */
package app.history.details

import android.os.Bundle
import androidx.navigation.NavArgs

class HistoryDetailsFragmentArgs(
    val EXTRABOOKINGID: String
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as HistoryDetailsFragmentArgs

        if (EXTRABOOKINGID != other.EXTRABOOKINGID) return false

        return true
    }

    override fun hashCode(): Int {
        // The id is non-null here, so no null fallback is needed.
        return EXTRABOOKINGID.hashCode()
    }

    override fun toString(): String {
        return "HistoryDetailsFragmentArgs(EXTRABOOKINGID=$EXTRABOOKINGID)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.history.details.HistoryDetailsFragmentArgs {
            // The Bundle gets this class's class loader before it is read.
            bundle.classLoader = app.history.details.HistoryDetailsFragmentArgs::class.java.classLoader
            val __bookingId : String?
            if (bundle.containsKey("EXTRA_BOOKING_ID")) {
                __bookingId = bundle.getString("EXTRA_BOOKING_ID")
                // Unlike the confirmation arguments, this one rejects a key that is present but
                // holds null, so the constructor always receives a real id.
                if (__bookingId == null) {
                    throw IllegalArgumentException("Argument \"EXTRA_BOOKING_ID\" is marked as non-null but was passed a null value.")
                }
            } else {
                // An absent key also throws, so fromBundle either returns a complete object or
                // fails.
                throw IllegalArgumentException("Required argument \"EXTRA_BOOKING_ID\" is missing and does not have an android:defaultValue")
            }
            return app.history.details.HistoryDetailsFragmentArgs(__bookingId)
        }
    }
}
