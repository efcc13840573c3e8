/*
 * Shows a dialog asking the user to rate the app, with three choices. onCreate injects
 * AppRatingManager, onCreateView inflates the layout and binds views, onViewCreated attaches one
 * shared click listener, and onStart stretches the window to full width. Yes opens the store
 * listing and no broadcasts a request for the contact form; both then mark the popup as seen.
 * Postpone only asks the manager to postpone.
 */
package com.lanlevio.chronodrive.main.apprating;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.utils.IntentUtils;

import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;

import javax.inject.Inject;

/**
 * Used to present to the user the actual popup which asks his/her opinion about the application
 */
public class AppRatingDialogFragment extends DialogFragment {

    public static final String TAG = "AppRatingDialogFragment";

    /*
     * VIEWS
     */

    @BindView(R.id.dialog_app_rating_yes_bt)
    Button mRateAppYesBt;
    @BindView(R.id.dialog_app_rating_no_bt)
    Button mRateAppNoBt;
    @BindView(R.id.dialog_app_rating_postpone_tv)
    TextView mPostponeAppRatingTv;

    /*
     * DAGGER
     */

    @Inject
    AppRatingManager mAppRatingManager;

    private Unbinder mUnbinder;

    /**
     * One listener serves all three views and branches on the clicked view's id. getActivity()
     * must be non-null, which holds while the dialog is attached.
     */
    private View.OnClickListener mAppRatingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            switch(view.getId()){
                case R.id.dialog_app_rating_no_bt:
                    openContact();
                    mAppRatingManager.markAppRatingPopupAsSeen(getActivity().getApplicationContext());
                    break;
                case R.id.dialog_app_rating_yes_bt:
                    rateApp();
                    mAppRatingManager.markAppRatingPopupAsSeen(getActivity().getApplicationContext());
                    break;
                case R.id.dialog_app_rating_postpone_tv:
                    // Postponing does not call markAppRatingPopupAsSeen, so the manager alone
                    // decides when the popup may come back.
                    mAppRatingManager.postponeAppRating(getActivity().getApplicationContext());
                    break;
                default:
                    break;
            }
            // Dismissal sits outside the switch, so every click, even one with an unexpected id,
            // closes the dialog.
            dismiss();
        }
    };

    public static AppRatingDialogFragment newInstance(){
        return new AppRatingDialogFragment();
    }

    /**
     * To 'rate' the app, one simply needs to go to the Play Store
     */
    private void rateApp() {
        // First tries a market: URI built from this package name. If no activity handles it, falls
        // back to IntentUtils.openApplicationInAppStore. If that also finds no activity, the
        // exception is swallowed so the click still ends in dismiss().
        try {
            IntentUtils.openWeb(getContext(), "market://details?id=" + getContext().getPackageName());
        } catch (ActivityNotFoundException exception) {
            try {
                IntentUtils.openApplicationInAppStore(getContext(), null);
            } catch (ActivityNotFoundException exGooglePlay) {
                // nothing todo
            }
        }
    }

    /**
     * Open the contact form
     */
    private void openContact() {
        getActivity().sendBroadcast(MainActionReceiver.openContactForm());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens in onCreate, before any view exists, so mAppRatingManager is set
        // before a click can reach it.
        DIManagerChronoDrive.getComponent().inject(this);

        this.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_app_rating, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; onCreateView must have run first, since it is what
        // sets mUnbinder.
        mUnbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is not shown as a dialog, and the window changes
        // are skipped in that case.
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow()
                    .getAttributes();

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes(params);

            // A transparent window background lets the layout's own drawing show instead of the
            // default dialog frame.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRateAppYesBt.setOnClickListener(mAppRatingClickListener);
        mRateAppNoBt.setOnClickListener(mAppRatingClickListener);
        mPostponeAppRatingTv.setOnClickListener(mAppRatingClickListener);

        // Back presses and outside taps no longer close the dialog, so one of the three options
        // must be picked.
        setCancelable(false);
    }
}
