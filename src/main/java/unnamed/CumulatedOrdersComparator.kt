package unnamed

import com.lanlevio.chronodrive.model.fidelity.Step

/**
 * Sorts steps by nbCumulatedOrders; steps without a value come first
 */
class CumulatedOrdersComparator : Comparator<Step?> {
    override fun compare(a: Step?, b: Step?): Int {
        // Null steps and missing counts map to the minimum, so they come first.
        return compareValues(a?.nbCumulatedOrders ?: Int.MIN_VALUE, b?.nbCumulatedOrders
            ?: Int.MIN_VALUE)
    }
}
