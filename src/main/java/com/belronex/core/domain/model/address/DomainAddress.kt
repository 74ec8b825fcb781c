/*
 * Holds an address with optional coordinates and flattens it into an Android Parcel field by
 * field. createFromParcel reads values back in exactly the order writeToParcel writes them, so the
 * two must change together. An int marker guards the nullable coordinates so that a null survives
 * the round trip.
 */
package com.belronex.core.domain.model.address

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.core.domain.model.geo.coordinates.Coordinates

@Keep
data class DomainAddress(
    var description: String? = "",
    val coordinates: Coordinates? = null,
    val country: String? = "",
    val street1: String? = "",
    val street2: String? = "",
    val city: String? = "",
    val state: String? = "",
    val postalCode: String? = ""
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        // Presence marker precedes the optional coordinates
        if (coordinates != null) {
            parcel.writeInt(1)
            // Coordinates write themselves inline here, so their reader must consume exactly what
            // this writes, or every string after it is misread.
            coordinates.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // The remaining strings follow in constructor order; reordering them on one side only
        // silently swaps fields, for example city into state.
        parcel.writeString(country)
        parcel.writeString(street1)
        parcel.writeString(street2)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(postalCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainAddress> {
        override fun createFromParcel(parcel: Parcel): DomainAddress {
            return DomainAddress(
                parcel.readString(),
                parcel.readInt().let {
                    // Coordinates are read only when the marker is nonzero. With a 0 marker
                    // nothing is consumed, and the next read is country.
                    if (it != 0) Coordinates.CREATOR.createFromParcel(parcel) as Coordinates else null
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<DomainAddress?> {
            return arrayOfNulls(size)
        }
    }
}
