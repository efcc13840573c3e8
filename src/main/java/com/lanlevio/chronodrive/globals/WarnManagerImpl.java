/*
 * Shows the app's toasts and dialogs on an activity, using the SuperToasts library for toasts and
 * fragment dialogs for everything else. Each toast method goes through makeCustomActivityToast to
 * set text, theme colours, duration, popup animation and an optional icon. It then shows the
 * toast, and getNotifier attaches the caller's listener and returns a handle that can dismiss the
 * toast or push progress to it. Dialogs are built either by ChronoDialogFragment's builder or, for
 * the loader, as a LoaderDialogFragment shown under one shared tag. The constructor sets the
 * injected Context, which the LoginMessage theme and makeImageToast later read.
 */
package com.lanlevio.chronodrive.globals;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.github.johnpersano.supertoasts.util.OnDismissWrapper;
import com.github.johnpersano.supertoasts.util.Wrappers;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ui.ChronoDialogFragment;
import com.lanlevio.chronodrive.globals.ui.LoaderDialogFragment;

import javax.inject.Inject;

public class WarnManagerImpl implements WarnManager {

    /**
     * Single tag for the loader dialog, so that a new loader replaces any earlier one found under
     * the same tag.
     */
    private static final String DIALOG_TAG = "dialog_tag";
    @Inject
    Context mContext;

    public WarnManagerImpl() {
        // Fills mContext from the DI component; this has to happen before any toast is built,
        // because the LoginMessage theme and makeImageToast read mContext.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    //region manipulation
    private ToastNotifier getNotifier(final SuperActivityToast pToast,
                                      final ToastListener toastListener) {
        // Wrappers stays empty when no listener is given; otherwise it collects the dismiss and
        // click wrappers so that getWrapper can hand them out.
        final Wrappers wrappers = new Wrappers();
        if (toastListener != null) {
            final com.github.johnpersano.supertoasts.SuperToast.OnDismissListener onDismissListener = new com.github.johnpersano.supertoasts.SuperToast.OnDismissListener() {
                @Override
                public void onDismiss(View view) {
                    toastListener.onDismiss();
                }
            };
            // The library's listener setters take tagged wrapper objects; the tag is
            // "SuperCardToast" followed by the current time in milliseconds, and the dismiss
            // listener forwards to toastListener.onDismiss.
            final OnDismissWrapper onDismissWrapper = new OnDismissWrapper("SuperCardToast" + System.currentTimeMillis(), onDismissListener);
            pToast.setOnDismissWrapper(onDismissWrapper);
            wrappers.add(onDismissWrapper);

            final com.github.johnpersano.supertoasts.SuperToast.OnClickListener onClickListener = new com.github.johnpersano.supertoasts.SuperToast.OnClickListener() {
                @Override
                public void onClick(View view, Parcelable parcelable) {
                    toastListener.onActionClicked();
                }
            };

            // The click wrapper forwards button presses to onActionClicked; BUTTON is the only
            // toast type created here that shows a button.
            final OnClickWrapper onClickWrapper = new OnClickWrapper("SuperCardToast" + System.currentTimeMillis(), onClickListener);
            wrappers.add(onClickWrapper);
            pToast.setOnClickWrapper(onClickWrapper);

        }
        // The handle keeps a reference to the toast itself, so dismiss and onProgress act on that
        // same toast; onProgress passes the percent straight to setProgress, which the
        // PROGRESS_HORIZONTAL toast from makeActivityLoaderToast displays.
        return new ToastNotifier() {
            @Override
            public void dismiss() {
                pToast.dismiss();
            }

            @Override
            public Object getWrapper() {
                return wrappers;
            }

            @Override
            public void onProgress(int percent) {
                pToast.setProgress(percent);
            }
        };
    }

    private SuperActivityToast makeCustomActivityToast(final Activity activity,
                                                       SuperToast.Type type,
                                                       final String msg,
                                                       final int theme,
                                                       final int duration,
                                                       final int icon) {
        // Shared builder for every toast; the type chooses the layout: standard, button or
        // horizontal progress.
        SuperActivityToast superActivityToast = new SuperActivityToast(activity, type);
        superActivityToast.setText(msg);
        Resources r;
        // Only the three listed styles set colours, giving white text on red, green or darkest
        // green; any other theme value keeps the library's default background and text colour.
        // LoginMessage reads white through the injected mContext rather than through the activity.
        switch (theme) {
            case R.style.ErrorWarn:
                superActivityToast.setBackground(R.color.red);
                r = activity.getResources();
                superActivityToast.setTextColor(r.getColor(R.color.white));
                break;
            case R.style.NormalWarm:
                superActivityToast.setBackground(R.color.green);
                r = activity.getResources();
                superActivityToast.setTextColor(r.getColor(R.color.white));
                break;
            case R.style.LoginMessage:
                superActivityToast.setBackground(R.color.green_darkest);
                r = mContext.getResources();
                superActivityToast.setTextColor(r.getColor(R.color.white));
                break;
        }


        // A positive duration is the display time; zero or a negative value makes the toast
        // indeterminate instead of timed, so duration 0 skips setDuration entirely.
        if (duration > 0) {
            superActivityToast.setDuration(duration);
        } else {
            superActivityToast.setIndeterminate(true);
        }
        superActivityToast.setTouchToDismiss(true);
        superActivityToast.setAnimations(SuperToast.Animations.POPUP);

        // -1 is the no-icon marker passed by the callers that have no image; any other value is
        // used as the resource for the left icon.
        if (icon != -1) {
            superActivityToast.setIcon(icon, SuperToast.IconPosition.LEFT);
        }

        return superActivityToast;
    }

    private LoaderDialogFragment makeDialog(final FragmentActivity activity,
                                            final LoaderDialogFragment newFragment,
                                            final ToastListener listener) {

        // The removal of the previous tagged dialog and the new show run in one transaction, so at
        // most one dialog sits under DIALOG_TAG once it commits.
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager()
                .beginTransaction();

        Fragment prev = activity
                .getSupportFragmentManager()
                .findFragmentByTag(DIALOG_TAG);

        if (prev != null) {
            fragmentTransaction.remove(prev);
        }

        newFragment.show(fragmentTransaction, DIALOG_TAG);
        newFragment.setListener(listener);
        return newFragment;
    }
    //endregion

    public WarnManager.ToastNotifier makeActivityActionToast(final Activity activity,
                                                             final String msg, final int theme,
                                                             final int duration,
                                                             final String toastActionText,
                                                             final int toastActionRessource,
                                                             final WarnManager.ToastListener listener) {
        // Passing -1 gives the action toast no left icon; its button carries the given text and
        // icon resource instead.
        final SuperActivityToast super_activity_toast = makeCustomActivityToast(activity,
                SuperToast.Type.BUTTON, msg, theme, duration, -1);
        super_activity_toast.setButtonIcon(toastActionRessource);
        super_activity_toast.setButtonText(toastActionText);

        super_activity_toast.show();
        return getNotifier(super_activity_toast, listener);
    }

    public WarnManager.ToastNotifier makeActivityImageToast(final Activity activity,
                                                            final String msg,
                                                            final int icon, final int theme,
                                                            final int duration,
                                                            ToastListener listener) {
        SuperActivityToast superActivityToast = makeCustomActivityToast(activity,
                SuperToast.Type.STANDARD, msg, theme, duration, icon);
        superActivityToast.show();
        return getNotifier(superActivityToast, listener);
    }

    @Override
    public WarnManager.ToastNotifier makeActivityLoaderToast(final Activity activity,
                                                             final String msg, final int theme,
                                                             final int duration,
                                                             final boolean indeterminate,
                                                             ToastListener listener) {

        final SuperActivityToast super_activity_toast = makeCustomActivityToast(activity,
                SuperToast.Type.PROGRESS_HORIZONTAL, msg, theme, duration, -1);
        // indeterminate controls the progress bar's animation, separately from the toast's own
        // timing set by duration; when it is false, the returned notifier's onProgress drives the
        // bar.
        super_activity_toast.setProgressIndeterminate(indeterminate);
        super_activity_toast.show();
        return getNotifier(super_activity_toast, listener);
    }

    @Override
    public WarnManager.ToastNotifier makeActivityToast(final Activity activity,
                                                       final String msg,
                                                       final int theme,
                                                       final int duration,
                                                       final ToastListener listener) {
        SuperActivityToast superActivityToast = makeCustomActivityToast(activity,
                SuperToast.Type.STANDARD, msg, theme, duration, -1);
        superActivityToast.show();
        return getNotifier(superActivityToast, listener);
    }

    @Override
    public DialogFragment makeDialog(final FragmentActivity activity,
                                     final String str,
                                     final int image,
                                     final String textBtnR,
                                     final View.OnClickListener onClickListenerR) {
        // With one button, that button goes into the builder's positive slot; the builder's show
        // both displays the dialog and returns the fragment.
        return new ChronoDialogFragment.Builder(activity, activity.getSupportFragmentManager())
                .setImage(image).setText(str)
                .setPositiveButton(textBtnR, onClickListenerR)
                .show();
    }

    @Override
    public DialogFragment makeDialog(final FragmentActivity activity,
                                     final String str,
                                     final int image,
                                     final String textBtnR,
                                     final View.OnClickListener onClickListenerR,
                                     final String textBtnY,
                                     final View.OnClickListener onClickListenerY) {
        // The second text and listener pair goes into the neutral slot.
        return new ChronoDialogFragment.Builder(activity, activity.getSupportFragmentManager())
                .setImage(image).setText(str)
                .setPositiveButton(textBtnR, onClickListenerR)
                .setNeutralButton(textBtnY, onClickListenerY)
                .show();
    }

    @Override
    public DialogFragment makeDialog(final FragmentActivity activity,
                                     final String str, final int image,
                                     final String textBtnR, final View.OnClickListener onClickListenerR,
                                     final String textBtnY, final View.OnClickListener onClickListenerY,
                                     final String textBtnG, final View.OnClickListener onClickListenerG) {
        // The three buttons fill the positive, neutral and negative slots in argument order.
        return new ChronoDialogFragment.Builder(activity, activity.getSupportFragmentManager())
                .setImage(image).setText(str)
                .setPositiveButton(textBtnR, onClickListenerR)
                .setNeutralButton(textBtnY, onClickListenerY)
                .setNegativeButton(textBtnG, onClickListenerG)
                .show();
    }

    @Override
    public void makeImageToast(final Activity activity,
                               final String msg,
                               final int icon,
                               final int theme,
                               final int duration,
                               WarnManager.ToastListener pToastListener) {
        SuperActivityToast superActivityToast = makeCustomActivityToast(activity,
                SuperToast.Type.STANDARD, msg, theme, duration, icon);

        // NormalWarm is restyled after the shared builder has run: a black background replaces
        // green, and the text stays white.
        switch (theme) {
            case R.style.NormalWarm:
                superActivityToast.setBackground(R.color.black);
                superActivityToast.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
        }
        // These three calls override what makeCustomActivityToast set: the image toast ignores
        // taps and is always timed. For example, duration 0 becomes 3500 and indeterminate is
        // cleared, while duration 2000 stays 2000.
        superActivityToast.setTouchToDismiss(false);
        superActivityToast.setDuration((duration <= 0) ? 3500 : duration);
        superActivityToast.setIndeterminate(false);
        // The notifier is built only to attach the listener before show; the method returns
        // nothing, so the handle is discarded.
        getNotifier(superActivityToast, pToastListener);
        superActivityToast.show();
    }

    @Override
    public DialogFragment makeLoaderDialog(final FragmentActivity activity,
                                           final String str,
                                           final int color,
                                           final WarnManager.ToastListener listener) {
        // Builds a loading fragment from the text and passes it to the private makeDialog, which
        // replaces any dialog already under DIALOG_TAG.
        return makeDialog(activity, LoaderDialogFragment.newLoadingInstance(str), listener);
    }

    @Override
    public void makeToast(final Activity activity,
                          final String msg,
                          final int theme, final int duration,
                          WarnManager.ToastListener pToastListener) {
        SuperActivityToast superActivityToast = makeCustomActivityToast(activity,
                SuperToast.Type.STANDARD, msg, theme, duration, -1);
        // The listener wrappers are attached before show, and no handle is returned to the caller.
        getNotifier(superActivityToast, pToastListener);
        superActivityToast.show();
    }
}
