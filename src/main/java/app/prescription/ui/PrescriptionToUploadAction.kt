/*
 * Navigation action from the prescription screen to the upload screen that carries a DocumentEvent
 * argument. Navigation reads actionId to pick the destination and arguments to fill the target's
 * bundle under the key "documentType". The default is DocumentEvent.NONE when no type is given.
 */
package app.prescription.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velremex.mutti.R
import com.fensatia.prescription.ui.models.DocumentEvent
import java.io.Serializable

data class PrescriptionToUploadAction(
    val documentType: DocumentEvent = DocumentEvent.NONE
) : NavDirections {
    override val actionId: Int =
        R.id.action_prescriptionFragment_to_prescriptionUploadFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Decides at run time whether DocumentEvent is Parcelable, then Serializable. If it is
            // neither, the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(DocumentEvent::class.java)) {
                result.putParcelable("documentType", this.documentType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DocumentEvent::class.java)) {
                result.putSerializable("documentType", this.documentType as Serializable)
            }
            return result
        }

    /**
     * Equal arguments give equal actions, since this is a data class.
     */
    override fun toString(): String =
        "ActionPrescriptionFragmentToPrescriptionUploadFragment(documentType=$documentType)"
}
