/*
 * Adds fragment navigation helpers to the action receiver, all working through the FragmentManager
 * and activity passed to setup, so setup must run before any of them. openFragment replaces the
 * contents of a container, optionally with one of the four-entry animation sets and a back stack
 * entry. clearBackStack pops every entry at once, and doClearScrollState drops two saved grid
 * positions from the "prefs_tag" preferences.
 */
package com.lanlevio.chronodrive.globals.receivers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;

import timber.log.Timber;

public abstract class AbstractFragmentActionReceiver extends AbstractActionReceiver {

    public static final String TAG = "AbstractFragmentActionReceiver";

    /**
     * Each animation set lists enter, exit, pop enter and pop exit resources, in the order
     * setCustomAnimations takes them.
     */
    public static final int[] ANIM_SLIDE = new int[]
            { R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right };
    public static final int[] ANIM_SLIDE_TOP = new int[]
	    { R.anim.in_top, R.anim.out_bottom, R.anim.in_bottom, R.anim.out_top };
    public static final int[] ANIM_SLIDE_BOTTOM = new int[]
	    { R.anim.in_bottom, R.anim.out_top, R.anim.in_top, R.anim.out_bottom };
    public static final int[] ANIM_FADE = new int[]
	    { R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out };
    private static final int[] NO_ANIM = new int[]
	    { R.anim.no_anim, R.anim.no_anim, R.anim.no_anim, R.anim.no_anim };
    public static final int[] CHRONO_ANIM = new int[]
            { R.anim.chrono_in, R.anim.chrono_out, R.anim.chrono_in, R.anim.chrono_out };

    public void clearBackStack() {
	// Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry, and the immediate
	// variant finishes before returning; with an empty stack nothing is done.
	if (fragmentManager.getBackStackEntryCount() > 0) {
	    fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
	}
    }

    protected void doClearScrollState() {
	// "prefs_tag" is the same file TagManagerImpl reads PREF_PUSH from.
	SharedPreferences prefs = activity.getSharedPreferences("prefs_tag", Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = prefs.edit();
	editor.remove("first_visible_grid_element");
	editor.remove("first_visible_grid_element_promo");
	editor.apply();
    }

    protected void openFragment(Fragment fragment, int container, int[] animations, String name) {
        openFragment(fragment, container, animations, name, null);
    }

    protected void openFragment(Fragment fragment, int container, int[] animations, String name, String tag) {
	FragmentTransaction transaction = fragmentManager.beginTransaction();
	// Animations need at least four entries and are skipped while the container is still empty, so
	// the first fragment shown there appears without animation.
	if (animations != null && animations.length > 3 && fragmentManager.findFragmentById(container) != null) {
	    transaction.setCustomAnimations(
		    animations[0],
		    animations[1],
		    animations[2],
		    animations[3]);
	}
	// Sauvegarder ce fragment dans la pile
	if (name != null) {
	    transaction.addToBackStack(name);
	}
	transaction.replace(container, fragment, tag);
	try {
	    // A commit made after the activity saved its state throws IllegalStateException; it is
	    // only logged, so the transaction is dropped and the screen stays unchanged.
	    transaction.commit();
	} catch (IllegalStateException e) {
	    Timber.e("Failed commiting fragment %s %s", name, fragment, e);
	}
    }
}
