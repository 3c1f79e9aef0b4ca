/*
 * Exposes the program list as a cold Flow. Each collection runs GetProgramsCoroutine with this use
 * case's repositories and preferences, then emits the mapped programs after an optional early
 * emission and a remote refresh.
 */
package app.usecases

import programs.ProgramDao
import app.home.repository.HomeScreenRepository
import app.preferences.SharedPrefsStore
import com.velremex.mutti.models.ui.ProgramUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetProgramsUseCase(
    val homeScreenRepository: HomeScreenRepository,
    val programsRepository: ProgramDao,
    val prefManager: SharedPrefsStore
) {
    /** The stored programs, after a refresh from the backend (GetProgramsCoroutine). */
    operator fun invoke(refresh: Boolean = false): Flow<List<ProgramUI>> =
        flow { GetProgramsCoroutine(this@GetProgramsUseCase, refresh)(this) }
}
