/*
 * Callback for code that must react when the incentive view gets hidden.
 */
package com.lanlevio.chronodrive.main;

public interface IncentiveViewHideListener {
    void onIncentiveViewIsHided();
}
