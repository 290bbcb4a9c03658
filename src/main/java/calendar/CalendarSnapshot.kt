/*
 * Adds a Calendar extension that copies its month, day and year into an immutable DateSnapshot.
 */
package calendar

import androidx.annotation.CheckResult
import com.afollestad.date.dayOfMonth
import com.afollestad.date.month
import com.afollestad.date.year
import java.util.Calendar

@CheckResult fun Calendar.snapshot(): DateSnapshot {
    return DateSnapshot(
      month = month,
      day = this.dayOfMonth,
      year = year
    )
}
