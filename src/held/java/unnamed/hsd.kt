/*
 * Declares a contract that hands out Plan objects, each of which reports its outcome as a
 * ConnectResult holding the plan that ran, an optional follow-up plan and an optional throwable.
 * Members that can fail carry @Throws so Java callers see the checked exceptions.
 */
package unnamed

import java.io.IOException
import java.security.NoSuchAlgorithmException

interface hsd {
    fun hasNext(failedConnection: xad? = null): Boolean

    fun b(): ge

    fun c(): sd0<Plan>

    @Throws(IOException::class, InterruptedException::class, NoSuchAlgorithmException::class)
    fun d(): Plan

    fun e(url: ii7): Boolean

    fun t(): Boolean

    data class ConnectResult(
        val plan: Plan,
        val nextPlan: Plan? = null,
        val throwable: Throwable? = null,
    ) {
        /** True when there is neither a follow-up plan nor a failure. */
        fun f(): Boolean = nextPlan == null && throwable == null

        override fun toString(): String = "ConnectResult(" +
            "plan=$plan, " +
            "nextPlan=$nextPlan, " +
            "throwable=$throwable)"

        override fun equals(other: Any?): Boolean = other is ConnectResult &&
            plan == other.plan &&
            nextPlan == other.nextPlan &&
            throwable == other.throwable

        /**
         * Nullable fields are fine here because Kotlin's hashCode on a null receiver returns 0.
         * The three fields hashed are the same three compared in equals, which keeps the two
         * consistent.
         */
        override fun hashCode(): Int {
            var result = plan.hashCode()
            result = 31 * result + nextPlan.hashCode()
            result = 31 * result + throwable.hashCode()
            return result
        }
    }

    interface Plan {
        fun b(): Boolean

        @Throws(NoSuchAlgorithmException::class)
        fun c(): xad

        fun cancel()

        @Throws(InterruptedException::class, NoSuchAlgorithmException::class)
        fun f(): ConnectResult

        fun h(): Plan?

        fun i(): ConnectResult
    }
}
