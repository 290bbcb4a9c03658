/*
 * Holds a date as plain month, day and year, turns it back into a Calendar, and orders dates by
 * year, then month, then day.
 */
package calendar

import androidx.annotation.CheckResult
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import java.util.Calendar
import java.util.Locale

data class DateSnapshot(val month: Int, val day: Int, val year: Int) {

    /**
     * Starts from the current moment in the default locale, so only the date fields are replaced
     * and the time of day stays as now.
     */
    @CheckResult fun calendar(): Calendar {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.year = year
        calendar.month = month
        calendar.dayOfMonth = day
        return calendar
    }

    /**
     * Compares from the most to the least significant field; for example, with equal years, month
     * 5 against month 6 returns -1 before day is checked.
     */
    operator fun compareTo(other: DateSnapshot): Int {
        if (month == other.month && year == other.year && day == other.day) {
            return 0
        }
        if (year < other.year) {
            return -1
        }
        if (year == other.year && month < other.month) {
            return -1
        }
        if (year == other.year && month == other.month && day < other.day) {
            return -1
        }
        return 1
    }
}
