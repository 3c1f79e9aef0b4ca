/*
 * Wraps a single ProgramApplicationRepository in a public read-only property.
 */
package app.usecases

import app.home.repository.ProgramApplicationRepository

class ProgramApplicationRepositoryHolder(
    val programsApplicationRepository: ProgramApplicationRepository
)
