/*
 * Aliases the submit use case and wraps its invoke call with a program id.
 */
package app.usecases

/** The registration form's names for the submit use case and its call. */
typealias ProgramPhotoUploader = SubmitProgramsApplicationUseCase

fun SubmitProgramsApplicationFlow(useCase: SubmitProgramsApplicationUseCase, programId: Int) = useCase(programId)
