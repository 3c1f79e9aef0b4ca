/*
 * Bundles the program application repository and string provider so they can be passed together.
 */
package app.usecases

import app.home.repository.ProgramApplicationRepository
import app.util.StringProvider

class ProgramsDependencies(
        val programsApplicationRepository: ProgramApplicationRepository,

        val stringProvider: StringProvider
)
