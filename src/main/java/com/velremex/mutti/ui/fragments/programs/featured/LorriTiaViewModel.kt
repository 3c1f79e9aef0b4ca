/*
 * Backs the featured program screen by reading the program from navigation arguments, exposing it
 * as state and turning each LorriTiaAction into a one-off LorriTiaEvent. For ApplyToProgram it
 * emits the registration-form event, then collects this program's application status and saves a
 * starter application whenever a status has an empty muttiId. Only one such collection runs at a
 * time.
 */
package com.velremex.mutti.ui.fragments.programs.featured

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velremex.mutti.R
import com.velremex.mutti.models.ProgramImage
import dagger.hilt.android.lifecycle.HiltViewModel
import app.database.entities.ProgramApplicationEntity
import lorritia.LorriTiaAction
import lorritia.LorriTiaFragmentArgs
import lorritia.LorriTiaState
import lorritia.LorriTiaEvent
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.preferences.SharedPrefsStore
import app.usecases.ProgramApplicationRepositoryHolder
import app.usecases.ProgramApplicationStatusFlow
import app.usecases.ProgramsDependencies

@HiltViewModel
class LorriTiaViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    getProgramApplicationUseCase: ProgramApplicationRepositoryHolder,
    private val createProgramApplicationUseCase: ProgramsDependencies,
    prefManager: SharedPrefsStore
) : ViewModel() {

    /**
     * The arguments are parsed here and again in init, and both read the same program, so
     * programId matches the program in state.
     */
    private val programId: Int = LorriTiaFragmentArgs.fromSavedStateHandle(savedStateHandle).program.id

    /**
     * Read once at construction and falls back to an empty string with no stored patient; later
     * changes to the stored patient are not picked up.
     */
    private val muttiId = prefManager.getPatient()?.muttiId ?: ""

    /**
     * Starts as null, but init sets it right away, so a built view model holds the program from
     * the arguments.
     */
    private val mutableState: MutableStateFlow<LorriTiaState?> = MutableStateFlow(null)
    val state: StateFlow<LorriTiaState?> = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<LorriTiaEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Built once per view model for this programId; every ApplyToProgram collects this same flow.
     */
    internal val applicationFlow = ProgramApplicationStatusFlow(
        getProgramApplicationUseCase.programsApplicationRepository.observeProgramApplication(
            programId
        )
    )

    /** The collection started by the latest ApplyToProgram; a new one cancels it. */
    private var applyJob: Job? = null

    init {
        mutableState.value = LorriTiaState(LorriTiaFragmentArgs.fromSavedStateHandle(savedStateHandle).program)
    }

    fun handleAction(action: LorriTiaAction) : Job {
        // Returns the Job so a caller can cancel it; for ApplyToProgram it stays active for as long as
        // applicationFlow keeps emitting, or until the next ApplyToProgram.
        return viewModelScope.launch {
            when (action) {
                LorriTiaAction.Back -> {
                    mutableEvents.emit(LorriTiaEvent.NavigateBack)
                }

                LorriTiaAction.CallForDetails -> {
                    mutableEvents.emit(LorriTiaEvent.OpenDialer)
                }

                LorriTiaAction.ApplyToProgram -> {
                    // Cancelling the previous collection keeps a single collector, so two
                    // collectors cannot both see an empty muttiId and each save.
                    applyJob?.cancel()
                    // This is the Job of the coroutine launched above, the same one handleAction
                    // returns, so the next ApplyToProgram can cancel it.
                    applyJob = coroutineContext[Job]
                    // Emitted before collection starts, so the form event goes out even if the
                    // status flow never emits; collection waits until current collectors have
                    // received it.
                    mutableEvents.emit(LorriTiaEvent.OpenRegistrationForm)
                    // Creates the initial application when the status has no member yet
                    applicationFlow.collectLatest {
                        // collectLatest cancels this block when a newer status arrives before it
                        // completes. Example: a status with muttiId "" leads to saving an entity
                        // with this programId, status "INITIAL", an empty userId and this view
                        // model's muttiId.
                        if (it.muttiId.isEmpty()) {
                            // with brings programsApplicationRepository and stringProvider of the
                            // injected ProgramsDependencies into scope, so the save goes through
                            // that object and not the holder used for observing.
                            with(createProgramApplicationUseCase) {
                                // The images field holds the three image slots serialized by Gson.
                                // Only MEMBER_PHOTO sets enabled = true, and orEmpty turns a null
                                // resource string into an empty description.
                                programsApplicationRepository.saveProgramApplication(
                                    ProgramApplicationEntity(
                                        programId,
                                        "INITIAL",
                                        userId = "",
                                        programImages = Gson().toJson(
                                            listOf(
                                                ProgramImage(
                                                    "MEMBER_PHOTO",
                                                    stringProvider.getString(
                                                        R.string.a_clear_photo_of_you
                                                    ).orEmpty(),
                                                    enabled = true
                                                ),
                                                ProgramImage(
                                                    "MEMBER_ID_PHOTO",
                                                    stringProvider.getString(
                                                        R.string.a_clear_photo_of_your_id
                                                    ).orEmpty()
                                                ),
                                                ProgramImage(
                                                    "SIGNED_CONSENT_PHOTO",
                                                    stringProvider.getString(
                                                        R.string.accept_terms_and_conditions
                                                    ).orEmpty()
                                                )
                                            )
                                        ) ?: "",
                                        muttiId = muttiId
                                    )
                                )
                            }
                        }
                    }
                }
                else -> { /* Do Nothing */
                }
            }
        }
    }
}
