package unnamed

import com.lanlevio.chronodrive.model.loading.LoadingAsset
import com.lanlevio.chronodrive.model.loading.SeasonalAssetType
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.temporal.TemporalAdjusters

/**
 * Picks the launch screen's asset: a signed-out user gets the default one; a signed-in user one of
 * the current season (Easter week, spring), else a generic one, changing from one day to the next.
 */
class SeasonalLoadingAssetManager(private val dateManager: DateManager) {

    fun getLoadingAsset(firstName: String?): LoadingAsset {
        if (firstName.isNullOrBlank()) return LoadingAsset.Default
        val today = dateManager.getCurrentDate()
        val candidates = LoadingAsset.allSeasonalAssets.filter { it.matchesType(seasonOf(today)) }
            .ifEmpty { LoadingAsset.allSeasonalAssets.filter { it.matchesType(SeasonalAssetType.GENERIC) } }
        return candidates[today.dayOfYear % candidates.size]
    }

    private fun seasonOf(date: LocalDate): SeasonalAssetType {
        val easter = easterSunday(date.year)
        return when {
            !date.isBefore(easter.minusDays(6)) && !date.isAfter(easter.plusDays(1)) -> SeasonalAssetType.EASTER
            date.month == Month.MARCH && date.dayOfMonth >= 20 || date.month == Month.APRIL || date.month == Month.MAY -> SeasonalAssetType.SPRING
            date.month == Month.OCTOBER && date.dayOfMonth >= 15 -> SeasonalAssetType.HALLOWEEN
            else -> SeasonalAssetType.GENERIC
        }
    }

    /** Easter Sunday of the Gregorian calendar (anonymous Gregorian algorithm). */
    private fun easterSunday(year: Int): LocalDate {
        val a = year % 19
        val b = year / 100
        val c = year % 100
        val d = b / 4
        val e = b % 4
        val f = (b + 8) / 25
        val g = (b - f + 1) / 3
        val h = (19 * a + b - d - g + 15) % 30
        val i = c / 4
        val k = c % 4
        val l = (32 + 2 * e + 2 * i - h - k) % 7
        val m = (a + 11 * h + 22 * l) / 451
        val month = (h + l - 7 * m + 114) / 31
        val day = (h + l - 7 * m + 114) % 31 + 1
        return LocalDate.of(year, month, day).with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
    }
}
