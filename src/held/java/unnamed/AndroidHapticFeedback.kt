/*
 * Turns a HapticFeedbackType into an integer code and passes it, with the stored view, to
 * ViewUtils.performHapticFeedback. The when branches test equality from top to bottom, so the
 * first matching factory value wins. A type that matches none of the thirteen sends -1.
 */
package unnamed

import android.view.View

class AndroidHapticFeedback(val view: View) : HapticFeedback {

    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {
        // ViewUtils is called even for -1, so unmatched types still reach it.
        ViewUtils.performHapticFeedback(
            view,
            when {
                hapticFeedbackType == HapticFeedbackType.a() -> 16
                hapticFeedbackType == HapticFeedbackType.b() -> 6
                hapticFeedbackType == HapticFeedbackType.c() -> 13
                hapticFeedbackType == HapticFeedbackType.d() -> 23
                hapticFeedbackType == HapticFeedbackType.e() -> 3
                hapticFeedbackType == HapticFeedbackType.f() -> 0
                hapticFeedbackType == HapticFeedbackType.g() -> 17
                hapticFeedbackType == HapticFeedbackType.h() -> 27
                hapticFeedbackType == HapticFeedbackType.i() -> 26
                hapticFeedbackType == HapticFeedbackType.j() -> 9
                hapticFeedbackType == HapticFeedbackType.k() -> 22
                hapticFeedbackType == HapticFeedbackType.l() -> 21
                hapticFeedbackType == HapticFeedbackType.m() -> 1
                // No matching feedback constant
                else -> -1
            }
        )
    }
}
