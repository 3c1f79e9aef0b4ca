/*
 * Pairs a policy type with a Balance and makes the pair Parcelable by writing the int first and
 * then letting Balance write its own fields.
 */
package app.usecases

import android.os.Parcel
import android.os.Parcelable

data class PhasedPayment(
        val policyType: Int,
        val balance: Balance,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(policyType)
        balance.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<PhasedPayment> {
        override fun createFromParcel(parcel: Parcel): PhasedPayment {
            // The int must be read before the Balance because writeToParcel writes them in that
            // order.
            return PhasedPayment(parcel.readInt(), Balance.CREATOR.createFromParcel(parcel)!!)
        }

        override fun newArray(size: Int): Array<PhasedPayment?> {
            return arrayOfNulls(size)
        }
    }
}
