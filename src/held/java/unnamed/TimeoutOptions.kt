package unnamed

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Groups three timeout durations and a clock source; defaults are 45 seconds initial, 5 seconds
 * additional and 5 seconds idle.
 */
data class TimeoutOptions(
    val initialTimeout: Duration = 45.toDuration(DurationUnit.SECONDS),
    val additionalTime: Duration = 5.toDuration(DurationUnit.SECONDS),
    val idleTimeout: Duration = 5.toDuration(DurationUnit.SECONDS),
    /**
     * The clock source.
     */
    val timeSource: Clock2 = Clock2.system()
)
