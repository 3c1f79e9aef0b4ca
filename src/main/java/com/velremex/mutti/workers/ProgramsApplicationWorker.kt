/*
 * Background job that syncs locally stored program applications with the remote service. For each
 * stored application not in state APPROVED, it fetches the remote state and saves the first
 * entry's state. It then fetches the patient's photo statuses and merges them into the
 * application's stored JSON image list, matching by image type. Calls without SUCCESS status are
 * skipped, and the job reports success whenever it finishes.
 */
package com.velremex.mutti.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velremex.mutti.models.ProgramImage
import com.velremex.mutti.models.ui.ProgramPhotoUI
import network.Status
import app.preferences.SharedPrefsStore
import app.home.repository.ProgramApplicationRepository

class ProgramsApplicationWorker constructor(
    context: Context,
    workerParams: WorkerParameters,
    private val programsApplicationRepository: ProgramApplicationRepository,
    private val prefManager: SharedPrefsStore
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val patientData = prefManager.getPatientData()
        // Every state other than exactly "APPROVED" is rechecked on each run.
        val pendingApplications = programsApplicationRepository.getAllProgramApplications().filter {
            it.applicationState != "APPROVED"
        }
        pendingApplications.forEach { application ->
            val applicationRemote =
                programsApplicationRepository.getProgramApplicationStatusRemote(application.programApplication)
            if (applicationRemote.status == Status.SUCCESS) {
                applicationRemote.data?.data?.firstOrNull()?.let { data ->
                    programsApplicationRepository.updateProgramApplicationState(
                        data.applicationState, application.programApplication
                    )
                }
            }
            // Photos are fetched per patient, so this same call repeats for every pending
            // application. With no stored patient, id 0 is sent.
            val imagesRemote = programsApplicationRepository.getProgramApplicationPhotosStatus(
                patientData?.id ?: 0
            )
            if (imagesRemote.status == Status.SUCCESS) {
                val images = imagesRemote.data?.data?.filter { it.program == application.programId }
                    ?.map {
                        ProgramPhotoUI(
                            it.imageLink,
                            it.imageType,
                            it.programQuestionImageStatus.let {
                                // Only the first status entry counts, and with no entries the
                                // status becomes an empty string.
                                if (it.isNotEmpty())
                                    it[0].status
                                else
                                    ""
                            }
                        )
                    }
                // A null parse result, such as from empty stored JSON, becomes an empty list,
                // which is written back as "[]".
                val programImages = (Gson().fromJson(
                    application.programImages,
                    object : TypeToken<List<ProgramImage>>() {}.type
                ) ?: listOf<ProgramImage>())
                val imagesList = programImages.map {
                    val photo = images?.find { photo ->
                        photo.imageType == it.imageType
                    }
                    // If no remote photo matches, the local status stays but the link is cleared.
                    // For example, local type A with status X and link L becomes status X with
                    // link "".
                    it.status = photo?.status ?: it.status
                    it.imageLink = photo?.imageLink?:""
                    it
                }
                programsApplicationRepository.updateProgramApplicationImages(
                    Gson().toJson(imagesList) ?: "",
                    application.programId
                )
            }
        }
        return Result.success()

    }
}
