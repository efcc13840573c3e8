package unnamed

import co.reachfive.identity.sdk.core.models.ReachFiveError

/** A sign-in SDK failure, carrying the SDK's error. */
class AuthenticationException(val error: ReachFiveError) : Exception(error.message)
