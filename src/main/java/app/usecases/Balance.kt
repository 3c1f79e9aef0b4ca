/*
 * Carries an owe flag and a preformatted amount through Android parcels, writing and reading the
 * two fields in one fixed order.
 */
package app.usecases

import android.os.Parcel
import android.os.Parcelable

data class Balance (val owe: Boolean, val formattedAmount: String):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes in as 1 or 0, and createFromParcel must read it back first.
        parcel.writeInt(if (owe) 1 else 0)
        parcel.writeString(formattedAmount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance?> = object : Parcelable.Creator<Balance?> {
            override fun createFromParcel(parcel: Parcel): Balance {
                // Any nonzero int reads back as true; a null string here throws.
                return Balance(parcel.readInt() != 0, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Balance?> {
                return arrayOfNulls(size)
            }
        }
    }
}
