/*
 * Pairs a month with a year as a value with data-class equality.
 */
package calendar

data class MonthSnapshot(val month: Int, val year: Int)
