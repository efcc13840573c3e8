/*
 * Parses, reformats and compares dates for display in the French locale, mixing java.util.Date
 * with java.time types. reformatDate is the main path: it parses with the given SimpleDateFormat
 * pattern, falls back to parseIsoDate on ParseException, and formats through formatDate.
 * formatDate swaps in relativeDayLabel for the weekday patterns "EEEE" and "EEEE d". Most parsers
 * and formatters return null, an empty string, "Unknown" or today's date instead of throwing. Day
 * comparisons convert instants to local dates in the system default zone.
 */
package unnamed

import com.lanlevio.chronodrive.ChronodriveApplication
import com.lanlevio.chronodrive.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtils {

    companion object {
        private val TAG: String = DateUtils::class.java.simpleName

        private val locale: Locale = Locale.FRANCE
        /**
         * Captured once when the companion initializes and used by isSameDay. toLocalDate2 and
         * parseIsoDate look up the default zone on each call instead, so the two can differ if the
         * default changes at runtime.
         */
        private val zone: ZoneId = ZoneId.systemDefault()

        val dateOnlyFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)
        val isoFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX")

        /** True when [date] lies between [start] and [end], both included. */
        fun isInPeriod(start: java.time.LocalDateTime, end: java.time.LocalDateTime, date: java.time.LocalDateTime): Boolean =
            !date.isBefore(start) && !date.isAfter(end)


        /**
         * A null input returns null. Only a bad pattern (IllegalArgumentException) and
         * NullPointerException are caught, so an unparseable input's ParseException reaches the
         * caller.
         */
        fun parseDate(inFormat: String, input: String?): Date? {
            return try {
                input?.let {
                    SimpleDateFormat(inFormat, Locale.FRANCE).parse(it)
                }
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: NullPointerException) {
                null
            }
        }

        /**
         * Tries an Instant, then an offset date-time, then a local date-time, then a plain date.
         * The last two are read in the system default zone, a plain date at start of day, and a
         * failure of the final parser propagates.
         */
        private fun parseIsoDate(input: String): Date {
            return try {
                Date.from(Instant.parse(input))
            } catch (e: Exception) {
                try {
                    Date.from(OffsetDateTime.parse(input).toInstant())
                } catch (e1: Exception) {
                    try {
                        Date.from(LocalDateTime.parse(input).atZone(ZoneId.systemDefault()).toInstant())
                    } catch (e2: Exception) {
                        Date.from(LocalDate.parse(input).atStartOfDay(ZoneId.systemDefault()).toInstant())
                    }
                }
            }
        }

        fun reformatDate(inFormat: String, outFormat: String, input: String?): String? {
            // Null and empty inputs both return null before any parsing.
            if (input.isNullOrEmpty()) return null
            val locale = Locale.FRANCE
            // Built once so that the primary path and the ISO fallback format with the same
            // instance.
            val outputSdf = SimpleDateFormat(outFormat, locale)

            return try {
                SimpleDateFormat(inFormat, locale).parse(input)?.let { date ->
                    formatDate(outFormat, outputSdf, date)
                }
            } catch (e: ParseException) {
                Logger.w("Format '$inFormat' failed. Trying ISO fallback for: $input")
                try {
                    val date = parseIsoDate(input)
                    formatDate(outFormat, outputSdf, date)
                } catch (fallbackError: Exception) {
                    Logger.e(fallbackError, "Total format failure. inFormat: $inFormat - input: $input")
                    null
                }
            } catch (e: Exception) {
                Logger.e("Unexpected error. input: $input - ${e.message}")
                null
            }
        }

        private fun formatDate(outFormat: String?, outputSdf: SimpleDateFormat, date: Date): String? {
            // Only these two exact patterns get relative labels; every other pattern is plain
            // SimpleDateFormat output.
            return if (outFormat == "EEEE" || outFormat == "EEEE d")
                relativeDayLabel(date, outputSdf, outFormat)
            else outputSdf.format(date)
        }

        /**
         * Example: day 1 gives "1er" plus the French month name, and day 15 gives "15" plus the
         * month name.
         */
        fun LocalDate.toFrenchDate(): String {
            val day = this.dayOfMonth
            val month = this.format(DateTimeFormatter.ofPattern("MMMM", Locale.FRENCH))
            val dayString = if (day == 1) "1er" else "$day"
            return "$dayString $month"
        }

        fun extractYear(input: String?): String {
            if (input.isNullOrEmpty()) return ""

            // A ParseException from parseDate is caught here, so both a non-matching input and a
            // null parse give "Unknown", while empty input gives "".
            return try {
                val format = "yyyy-MM-dd'T'HH:mm:ssXXX"

                parseDate(format, input)?.let { date ->
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.get(Calendar.YEAR).toString()
                } ?: "Unknown"
            } catch (e: Exception) {
                "Unknown"
            }
        }

        fun parseLocalDate(dateString: String): LocalDate {
            return try {
                // The input needs an offset or zone. The date is kept in that zone, not converted,
                // and any failure returns today, so callers cannot tell bad input from today.
                val zonedDateTime = ZonedDateTime.parse(dateString)
                zonedDateTime.toLocalDate()
            } catch (e: DateTimeParseException) {
                LocalDate.now()
            } catch (e: Exception) {
                LocalDate.now()
            }
        }

        fun formatLocalDate(date: LocalDate, outFormat: String?): String? {
            // Null, empty or whitespace-only patterns return null, and an invalid pattern also
            // returns null through the catch.
            if (outFormat.isNullOrBlank()) {
                return null
            }

            return try {
                val formatter = DateTimeFormatter.ofPattern(outFormat, Locale.FRANCE)
                date.format(formatter)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A null pattern makes SimpleDateFormat throw NullPointerException, which is returned here
         * as null.
         */
        fun formatWithPattern(date: Date, outFormat: String?): String? {
            return try {
                val formatter = SimpleDateFormat(outFormat, Locale.FRANCE)
                formatter.format(date)
            } catch (e: ParseException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: NullPointerException) {
                null
            }
        }

        /**
         * The checks run in order: the same day as now gives the today string, the next day gives
         * tomorrow, and two days ahead gives day-after-tomorrow except for "EEEE d". Otherwise
         * "EEEE d" uses the formatted date, and other patterns wrap it in date_with_day. For "EEEE
         * d", a label without a space gets the day of month appended, for example a one-word today
         * label plus " 15".
         */
        private fun relativeDayLabel(date: Date, outputSdf: SimpleDateFormat, outFormat: String?): String {
            val now = Date()
            var label = when {
                isSameDay(now, date) -> { ChronodriveApplication.instance.applicationContext.getString(R.string.today) }
                LocalDate.now().plusDays(1) == date.toLocalDate2() -> { ChronodriveApplication.instance.applicationContext.getString(R.string.tomorrow) }
                LocalDate.now().plusDays(2) == date.toLocalDate2() && outFormat != "EEEE d"-> { ChronodriveApplication.instance.applicationContext.getString(R.string.day_after_tomorrow) }
                outFormat == "EEEE d" -> outputSdf.format(date)
                else -> ChronodriveApplication.instance.applicationContext.getString(R.string.date_with_day, outputSdf.format(date))
            }
            if (outFormat == "EEEE d" && !label.contains(" ")) {
                // The formatted value is the weekday, then a space, then the day number, so the
                // text after the first space is the day.
                val dayOfMonth = outputSdf.format(date).split(" ", limit = 2)[1]
                label += " $dayOfMonth"
            }
            return label
        }

        private fun Date.toLocalDate2(): LocalDate {
            return this.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        }

        /**
         * Example: 9:00 gives "9h" with no padding, while 9:05 gives "09h05" because HH pads.
         */
        fun formatHourMinute(dateTime: OffsetDateTime): String {
            return if (dateTime.minute == 0) {
                "${dateTime.hour}h"
            } else {
                val formatter = DateTimeFormatter.ofPattern("HH'h'mm")
                dateTime.format(formatter)
            }
        }

        private fun isInDecemberPromo(now: LocalDateTime): Boolean {
            val start = LocalDateTime.of(2025, 12, 2, 0, 0)
            val end = LocalDateTime.of(2026, 1, 3, 23, 59)
            return isBetween(start, end, now)
        }
        private fun isInNovemberPromo(now: LocalDateTime): Boolean {
            val start = LocalDateTime.of(2025, 11,17,0,0)
            val end = LocalDateTime.of(2025, 12,30,23,59)
            return isBetween(start, end, now)
        }
        private fun isInFebruaryPromo(now: LocalDateTime): Boolean {
            val start = LocalDateTime.of(2026, 2, 4, 0, 0)
            val end = LocalDateTime.of(2026, 2, 15, 23, 59)
            return isBetween(start, end, now)
        }
        private fun isInSpringPromo(now: LocalDateTime): Boolean {
            val start = LocalDateTime.of(2026, 3, 20, 0, 0)
            val end = LocalDateTime.of(2026, 4, 16, 23, 59)
            return isBetween(start, end, now)
        }


        /**
         * Both bounds are excluded, unlike isInPeriod, which includes them.
         */
        private fun isBetween(start: LocalDateTime, end: LocalDateTime, now: LocalDateTime): Boolean {
            return now.isAfter(start) && now.isBefore(end)
        }

        /**
         * Compares whole days and is true while the date plus days is still after today. With days
         * = 0 only future dates pass; with days = 1 today also passes.
         */
        fun isWithinDays(date: Date, days: Int): Boolean {
            return date.toLocalDate2().plusDays(days.toLong()).isAfter(LocalDate.now())
        }

        /**
         * Both instants use the zone captured when the companion initializes, so two times hours
         * apart still match when they fall on one calendar day in that zone.
         */
        fun isSameDay(date1: Date, date2: Date): Boolean {
            val instant1 = date1.toInstant()
            val localDate1 = instant1.atZone(zone).toLocalDate()

            val instant2 = date2.toInstant()
            val localDate2 = instant2.atZone(zone).toLocalDate()

            return localDate1.isEqual(localDate2)
        }
    }
}
