/*
 * Carries a photo kind, an image type and a program id through Android parcels. writeToParcel and
 * FormActionCreator must keep the same field order.
 */
package com.velremex.mutti.ui.fragments.programs.registration.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FormAction(
    val photoType: PhotoType,
    val imageType: String,
    val programId: Int
) : Parcelable {

       override fun describeContents(): Int {
        return 0
    }

    /**
     * The enum is written by its name, and createFromParcel turns it back with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(photoType.name)
        out.writeString(imageType)
        out.writeInt(programId)
    }

    class FormActionCreator : Parcelable.Creator<FormAction> {
        override fun createFromParcel(parcel: Parcel): FormAction {
           // Fields are read in write order. The !! and valueOf throw if a string is null or names
           // no PhotoType.
           return FormAction(
               PhotoType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt(),
           )
        }

        override fun newArray(size: Int): Array<FormAction?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormAction> = FormActionCreator()
    }
}
