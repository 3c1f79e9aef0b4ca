/*
 * A closed set of two singleton options, so a when expression over them can be exhaustive.
 */
package app.camera

sealed class ProgramApplicationOptions {
    object ProgramApplicationOptionsB : ProgramApplicationOptions()
    object ProgramApplicationOptionsA : ProgramApplicationOptions()
}
