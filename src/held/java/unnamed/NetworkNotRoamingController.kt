/*
 * Treats work whose required network type is NOT_ROAMING as blocked until the tracked network
 * state is both connected and not roaming; its priority is set to 7 in init.
 */
package unnamed

import androidx.work.impl.model.WorkSpec

public class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    private final val priority: Int

    public override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    public override fun getPriority(): Int {
        return priority
    }

    public override fun isConstrained(value: NetworkState): Boolean {
        // Either failing condition blocks, so connected but roaming still returns true.
        return !value.connected || !value.notRoaming
    }

    init {
        priority = 7
    }

    companion object {
        public final val TAG: String = Logger3.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
