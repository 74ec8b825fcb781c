/*
 * Pairs a name, an address and a type with an optional id, and parcels them in that order: id,
 * name, address, then type. The address is nested inline through DomainAddress's own writer and
 * reader rather than as a separate parcelable.
 */
package com.belronex.core.domain.model.favourites

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.belronex.core.domain.model.address.DomainAddress

@Keep
data class DomainFavourite(
    var id: String? = null,
    var name: String,
    var address: DomainAddress,
    val type: DomainFavouriteType
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        address.writeToParcel(parcel, 0)
        // The type is written as its constant name, so renaming a constant makes enumValueOf throw
        // on parcels written under the old name.
        parcel.writeString(type.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DomainFavourite> {
        override fun createFromParcel(parcel: Parcel): DomainFavourite {
            // name and type must be non-null, so a null string in either slot throws instead of
            // producing a partial favourite.
            return DomainFavourite(
                parcel.readString(),
                parcel.readString()!!,
                DomainAddress.createFromParcel(parcel),
                enumValueOf<DomainFavouriteType>(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<DomainFavourite?> {
            return arrayOfNulls(size)
        }
    }
}
