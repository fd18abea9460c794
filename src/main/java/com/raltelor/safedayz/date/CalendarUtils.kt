/*
 * Small Calendar helpers for the date screens. plusDays, minusDays and getStartOfMonth work on a
 * clone and leave the receiver unchanged. incrementDay, incrementMonth and decrementMonth change
 * the receiver in place. format uses the device's default locale. hoursSince divides with
 * truncation toward zero, so a time less than an hour ahead gives 0.
 */
package com.raltelor.safedayz.date

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Today at 00:00, so a day of the calendar equals it only on today's date.
 */
fun now(): Calendar = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.copy(): Calendar = clone() as Calendar

/**
 * add carries across month and year ends, for example 2023-12-31 plus 1 day gives 2024-01-01.
 */
fun Calendar.plusDays(days: Int): Calendar = copy().apply { add(Calendar.DAY_OF_MONTH, days) }

/**
 * Negating the count reuses plusDays, so 2024-03-01 minus 1 day gives 2024-02-29.
 */
fun Calendar.minusDays(days: Int): Calendar = plusDays(-days)

/** Changes this calendar in place. */
fun Calendar.incrementDay() = add(Calendar.DAY_OF_MONTH, 1)

/**
 * add on MONTH keeps the day where it can and otherwise clamps it to the month's last day.
 */
fun Calendar.incrementMonth() = add(Calendar.MONTH, 1)

fun Calendar.decrementMonth() = add(Calendar.MONTH, -1)

fun Calendar.getStartOfMonth(): Calendar = copy().apply { set(Calendar.DAY_OF_MONTH, 1) }

fun Calendar.getDayOfWeek(): Int = get(Calendar.DAY_OF_WEEK)

/**
 * getActualMaximum follows the calendar's year, so February gives 29 in 2024 and 28 in 2023.
 */
fun Calendar.getDaysInMonth(): Int = getActualMaximum(Calendar.DAY_OF_MONTH)

/**
 * The grid cell of a day falling on dayOfWeek in the first week: Sunday is 0, Saturday 6.
 */
fun Calendar.toWeekIndex(dayOfWeek: Int): Int = dayOfWeek - Calendar.SUNDAY

fun Calendar.format(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(time)

fun Calendar.yearOf(): Int = get(Calendar.YEAR)

fun Calendar.monthOf(): Int = get(Calendar.MONTH)

fun Calendar.dayOfMonth(): Int = get(Calendar.DAY_OF_MONTH)

/** Whole hours from millis to this calendar's time. */
fun Calendar.hoursSince(millis: Long): Long = (timeInMillis - millis) / DateUtils.HOUR_IN_MILLIS
