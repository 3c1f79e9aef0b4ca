/*
 * Reads the upload screen's navigation argument from a Bundle. An absent documentType key falls
 * back to DocumentEvent.NONE. A stored value is read only when DocumentEvent is Parcelable or
 * Serializable, which a Kotlin enum class is.
 */
package app.prescription.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.fensatia.prescription.ui.models.DocumentEvent
import java.io.Serializable

data class PrescriptionUploadFragmentArgs(
    val documentType: DocumentEvent = DocumentEvent.NONE
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrescriptionUploadFragmentArgs {
            // The class loader is set before reading so that a Parcelable value can be rebuilt
            // with this app's classes.
            bundle.classLoader = PrescriptionUploadFragmentArgs::class.java.classLoader
            val __documentType: DocumentEvent?
            if (bundle.containsKey("documentType")) {
                if (Parcelable::class.java.isAssignableFrom(DocumentEvent::class.java) || Serializable::class.java.isAssignableFrom(
                        DocumentEvent::class.java
                    )
                ) {
                    __documentType = bundle.get("documentType") as DocumentEvent?
                } else {
                    throw UnsupportedOperationException(DocumentEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __documentType = DocumentEvent.NONE
            }
            // Only a key stored with a null value reaches this throw, since a missing key has
            // already become NONE.
            val documentTypeValue = __documentType
                ?: throw IllegalArgumentException("Argument \"documentType\" is marked as non-null but was passed a null value.")
            return PrescriptionUploadFragmentArgs(documentType = documentTypeValue)
        }
    }
}
