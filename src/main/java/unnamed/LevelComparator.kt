package unnamed

import com.lanlevio.chronodrive.model.fidelity.Step

/**
 * Sorts steps by level; steps without a level come last
 */
class LevelComparator : Comparator<Step?> {
    override fun compare(a: Step?, b: Step?): Int {
        // Null steps and missing levels map to the maximum, so they come last.
        return compareValues(a?.level ?: Int.MAX_VALUE, b?.level ?: Int.MAX_VALUE)
    }
}
