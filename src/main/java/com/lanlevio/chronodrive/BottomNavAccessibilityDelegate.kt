/*
 * Accessibility delegate that sets a state description on a bottom navigation item's node.
 */
package com.lanlevio.chronodrive

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.lanlevio.chronodrive.widget.AnimatedBottomNavigationView

class BottomNavAccessibilityDelegate(
    private val view: AnimatedBottomNavigationView,
    private val unselectedDescription: String
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // The selection state is read from the view passed to the constructor, not from host; a
        // selected item gets an empty description.
        info.setStateDescription(
            if (view.isSelected) "" else unselectedDescription
        )
    }
}
