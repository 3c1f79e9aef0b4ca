/*
 * Maps a stored ProgramApplicationEntity to ProgramApplicationStatusUI, copying the id and state
 * fields and parsing the image JSON with Gson.
 */
package app.converters

import app.database.entities.ProgramApplicationEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velremex.mutti.models.ProgramImage
import com.velremex.mutti.models.ui.ProgramApplicationStatusUI

/** The stored program application as the screens see it, its images read from their JSON list. */
object ProgramApplicationConverter {
    /**
     * A null parse, as from the JSON text null, becomes an empty list; malformed text throws
     * Gson's JsonSyntaxException.
     */
    fun toProgramApplicationStatusUI(entity: ProgramApplicationEntity) = ProgramApplicationStatusUI(
        id = entity.programApplication,
        applicationState = entity.applicationState,
        programId = entity.programId,
        muttiId = entity.muttiId,
        programImages = Gson().fromJson<List<ProgramImage>>(entity.programImages, object : TypeToken<List<ProgramImage>>() {}.type)
            ?: emptyList()
    )

    /**
     * Gives the same result under a shorter name.
     */
    fun toStatusUi(entity: ProgramApplicationEntity) = toProgramApplicationStatusUI(entity)
}
