package unnamed

import co.reachfive.identity.sdk.core.ReachFive
import co.reachfive.identity.sdk.core.models.SdkConfig

/** Makes the sign-in SDK client for a configuration. */
fun interface ReachFiveFactory {
    fun create(config: SdkConfig): ReachFive
}
