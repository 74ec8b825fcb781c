/*
 * Lets a map point travel through a Parcel: latitude is written before longitude, and both are
 * read back in that same order.
 */
package app.core.domain.model.geo.coordinates

import android.os.Parcel
import android.os.Parcelable

/**
 * A point on the map in degrees.
 */
data class Coordinates(
    val latitude: Double,
    val longitude: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Coordinates> {
        /**
         * Kotlin evaluates arguments left to right, so the first double read becomes latitude,
         * which matches the order writeToParcel uses.
         */
        override fun createFromParcel(parcel: Parcel): Coordinates =
            Coordinates(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
    }
}
