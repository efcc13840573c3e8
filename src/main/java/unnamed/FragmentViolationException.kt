package unnamed

import androidx.fragment.app.Fragment

/**
 * Base class of violations raised for a [Fragment].
 */
abstract class FragmentViolationException(
    val fragment: Fragment,
    violationMessage: String?,
) : RuntimeException(violationMessage)
