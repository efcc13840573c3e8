/*
 * Signals a failed read of a fragment's target request code, naming that fragment.
 */
package unnamed

import androidx.fragment.app.Fragment

class TargetRequestCodeException internal constructor(fragment: Fragment) :
	FragmentException(fragment, "Attempting to get target request code from fragment $fragment")
