package app.usecases

import programs.ProgramDao
import app.home.repository.HomeScreenRepository
import app.preferences.SharedPrefsStore

/**
 * Holds only the dependencies that GetProgramsCoroutine reads and has no logic of its own.
 */
class GetProgramsUseCase(
    val homeScreenRepository: HomeScreenRepository,
    val programsRepository: ProgramDao,
    val prefManager: SharedPrefsStore
) {
}
