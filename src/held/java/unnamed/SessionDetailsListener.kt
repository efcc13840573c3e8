/*
 * Callback that receives a SessionDetails object through its single method.
 */
package unnamed

interface SessionDetailsListener {
    fun onSessionDetails(sessionDetails: SessionDetails)
}
