/*
 * Implements vth without any real lookup. a() runs work on the given executor that hands the
 * callback an hvh built from an empty list, and b() ignores its callback.
 */
package unnamed

import android.content.Context
import java.util.concurrent.Executor

open class ConsentRequester : vth {
    override fun a(context: Context, executor: Executor, callback: ff3<hvh>) {
        executor.execute {
            deliverEmptyResult(callback)
        }
    }

    override fun b(callback: ff3<hvh>) {}

    companion object {
        private fun deliverEmptyResult(callback: ff3<hvh>) {
            val info = hvh(emptyList())
            callback.accept(info)
        }
    }
}
