/*
 * Pairs a display title with a date span; both fields are mutable and Java-serializable.
 */
package app.labs.model

import java.io.Serializable

data class Filter(var title: String, var status: DateRange) : Serializable
