/*
 * Holds a program record that Gson builds from the JSON keys named in the @SerializedName
 * annotations, and flattens it into an Android Parcel so it can pass between components.
 * writeToParcel writes the eighteen properties in constructor order. ProgramParcelCreator, reached
 * through the static CREATOR field, reads them back in that same order and passes them by position
 * to the constructor. Only that shared order connects the two sides, so adding, removing or
 * reordering a property means changing both methods together.
 */
package com.velremex.mutti.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class Program(
    val id: Int = -1,
    val image: String? = null,
    val name: String = "",
    val test: Int = -1,
    @SerializedName("short_description")
    val description: String = "",
    val status: String? = null,
    @SerializedName("short_name")
    val shortName: String? = null,
    @SerializedName("num_days_until_free_testing")
    val numDaysUntilFreeTesting: String = "",
    @SerializedName("allow_free_request")
    val allowFreeRequest: Boolean = false,
    @SerializedName("is_image_approved")
    val isImageApproved: Boolean = false,
    @SerializedName("enrollment_questionnaire")
    val enrollmentQuestionnaire: String? = "",
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("updated_at")
    val updatedAt: Date?,
    @SerializedName("is_featured_program")
    val isLorriTia: Boolean = false,
    @SerializedName("featured_program_description")
    val lorriTiaDescription: String? = null,
    @SerializedName("featured_program_benefits")
    val lorriTiaBenefits: List<String>? = null,
    @SerializedName("featured_banner_image")
    val featuredBannerImage: String? = null,
    @SerializedName("countries_featured")
    val countryFeatured: List<String>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = ProgramParcelCreator()
    }

    class ProgramParcelCreator : Parcelable.Creator<Program> {
        override fun createFromParcel(parcel: Parcel): Program {
            // Each read must match the type and position of the matching write in writeToParcel;
            // the !! on name, description and numDaysUntilFreeTesting makes a null string at those
            // positions throw rather than fall back to the default.
            return Program(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<Program?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(image)
        out.writeString(name)
        out.writeInt(test)
        out.writeString(description)
        out.writeString(status)
        out.writeString(shortName)
        out.writeString(numDaysUntilFreeTesting)
        // Booleans travel as 1 or 0, and the creator maps any nonzero int back to true.
        out.writeInt(if (allowFreeRequest) 1 else 0)
        out.writeInt(if (isImageApproved) 1 else 0)
        out.writeString(enrollmentQuestionnaire)
        // Date is Serializable, so a null date is written and read back as null.
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
        out.writeInt(if (isLorriTia) 1 else 0)
        out.writeString(lorriTiaDescription)
        // A null list is written as a length marker that createStringArrayList turns back into
        // null, not an empty list.
        out.writeStringList(lorriTiaBenefits)
        out.writeString(featuredBannerImage)
        out.writeStringList(countryFeatured)
    }
}
