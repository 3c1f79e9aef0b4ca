/*
 * Holds a program's display data and makes it Parcelable so it can be passed through Android
 * bundles or intents. writeToParcel and CREATOR.createFromParcel must keep the same field order,
 * because a Parcel is read back by position, not by name.
 */
package com.velremex.mutti.models.ui

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ProgramUI(
    val id: Int = -1,
    val name: String = "",
    val description: String = "",
    val shortName: String = "",
    val image: String = "",
    val featured: Boolean = false,
    val featuredDescription: String = "",
    val benefits: List<String> = emptyList(),
    val featureBannerImage: String = "",
    val applied: Boolean = false
) : Parcelable {
    /**
     * Writes fields in constructor order; adding or reordering a field needs the same change in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(description)
        out.writeString(shortName)
        out.writeString(image)
        // Booleans are written as 1 or 0 ints and read back with nonzero meaning true.
        out.writeInt(if (featured) 1 else 0)
        out.writeString(featuredDescription)
        out.writeStringList(benefits)
        out.writeString(featureBannerImage)
        out.writeInt(if (applied) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramUI> = object : Parcelable.Creator<ProgramUI> {
            // Reads in write order; the non-null assertions hold because every written string and
            // list comes from a non-null property.
            override fun createFromParcel(parcel: Parcel) =
                ProgramUI(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<ProgramUI?> = arrayOfNulls(size)

        }
    }
}
