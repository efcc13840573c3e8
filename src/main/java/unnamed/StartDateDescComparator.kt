package unnamed

import com.lanlevio.chronodrive.model.fidelity.GainHistoryItem

/**
 * Sorts GainHistoryItem instances by start date, latest first
 */
class StartDateDescComparator : Comparator<GainHistoryItem> {
    override fun compare(a: GainHistoryItem, b: GainHistoryItem): Int {
        // Arguments are swapped for descending order; null start dates sort last.
        return compareValues(b.startLocalDate(), a.startLocalDate())
    }
}
