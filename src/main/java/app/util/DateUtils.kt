package app.util

import android.annotation.SuppressLint
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtils {
    @SuppressLint("SimpleDateFormat")
    val DISPLAY_DATE_FORMAT: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy")

    @SuppressLint("SimpleDateFormat")
    val DISPLAY_DATETIME_FORMAT: SimpleDateFormat = SimpleDateFormat("MMM dd, yyyy - hh:mm a")

    @SuppressLint("SimpleDateFormat")
    val DATE_ONLY_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    @SuppressLint("SimpleDateFormat")
    val DATETIME_API_FORMAT: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
    val TIME_FORMAT: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

    fun parseApiDate(strDate: String): Date? {
        val df: DateFormat = DATETIME_API_FORMAT
        // The shared API format is already GMT; setting it again here keeps parsing in UTC.
        df.timeZone = TimeZone.getTimeZone("GMT")
        var date: Date? = null
        date = try {
            df.parse(strDate)
        } catch (e: ParseException) {
            // Falls back to a plain yyyy-MM-dd value; if that also fails, the ParseException
            // reaches the caller.
            DATE_ONLY_FORMAT.parse(strDate)
        }
        return date
    }

    fun formatDateOnly(date: Date?): String {
        // Pass a non-null date; only formatDisplayDateTime maps null to an empty string.
        return DATE_ONLY_FORMAT.format(date)
    }

    fun formatDisplayDateTime(date: Date?): String {
        return if (date == null) "" else DISPLAY_DATETIME_FORMAT.format(date)
    }

    fun formatApiDateTime(datetime: Date): String {
        // The Z is a literal; the format's time zone is GMT from its declaration, so the output is
        // UTC.
        return DATETIME_API_FORMAT.format(datetime)
    }
}
