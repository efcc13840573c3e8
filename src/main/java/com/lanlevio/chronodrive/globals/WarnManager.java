/*
 * Declares factories for dialog fragments and for toasts shown over an activity. The dialog
 * overloads add optional action and decline buttons, each with its text and click listener. The
 * activity toast variants return a ToastNotifier, through which the caller can dismiss the toast,
 * report progress or get its wrapper. makeToast and makeImageToast return nothing. ToastListener
 * reports action clicks and dismissal back to the caller.
 */
package com.lanlevio.chronodrive.globals;

import android.app.Activity;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public interface WarnManager {

	DialogFragment makeDialog (FragmentActivity context, String title, @DrawableRes int icon, String description, View.OnClickListener affirmativeClicker);
	DialogFragment makeDialog(FragmentActivity context, String title, @DrawableRes int icon, String description, View.OnClickListener affirmativeClicker, String actionText, View.OnClickListener actionClicker);
	DialogFragment makeDialog(FragmentActivity context, String title, @DrawableRes int icon, String description, View.OnClickListener affirmativeClicker, String declineText, View.OnClickListener declineClicker, String actionText, View.OnClickListener actionClicker);
	/**
	 * The loader dialog takes no click listener, so its ToastListener is its only callback.
	 */
	DialogFragment makeLoaderDialog(FragmentActivity context, String description, @DrawableRes int icon, final ToastListener listener);

	/**
	 * Only this method names its duration in milliseconds; the other toast methods take an unnamed
	 * duration.
	 */
	ToastNotifier makeActivityLoaderToast(Activity act, String text, int durationMilli, int placement, boolean hideButtons, final ToastListener listener);
	ToastNotifier makeActivityActionToast (Activity act, String text, int duration, int placement, String actionText, int action, final ToastListener listener); 

	void makeImageToast (Activity act, String text, @DrawableRes int icon, int duration, int placement, final ToastListener listener);
	ToastNotifier makeActivityImageToast (Activity act, String text, @DrawableRes int icon, int duration, int placement, final ToastListener listener);

	void makeToast(Activity act, String text, int duration, int placement, final ToastListener listener);
	ToastNotifier makeActivityToast (Activity act, String text, int duration, int placement, final ToastListener listener);

	interface ToastNotifier {
		void dismiss();
		/**
		 * Typed as Object, so callers must cast it to whatever wrapper type the implementation
		 * returns.
		 */
		Object getWrapper();
		void onProgress(int progress);
	}

	interface ToastListener {

		/**
		 * Called when the action button of the toast is pressed.
		 */
		void onActionClicked ();

		void onDismiss();

	}

}
