/*
 * Declares one callback for a back press that returns a boolean result.
 */
package com.lanlevio.chronodrive.globals;

public interface OnBackListener {

	boolean onBackPressed();

}
