/*
 * Full-screen dialog with a link to a web page and, for logged-in users, a "don't show again"
 * checkbox. newInstance takes no arguments, and onCreate injects dependencies and sets the
 * untitled style. onCreateView inflates and binds the views, and onViewCreated applies fonts,
 * underlines the link and wires every click to onClick. onClick dismisses the dialog, opens the
 * web page, or toggles the checkbox and saves it in shared preferences under the user ID plus
 * "_yummy".
 */
package com.lanlevio.chronodrive.main.cart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Inject;

public class YummyDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "YummyDialogFragment";

    @Inject
    TagManager tagManager;
    @Inject
    ChronoConfig config;
    @Inject
    UserManager usermanager;

    /**
     * Starts false for every new fragment. Only onClick changes it, and it is not read back from
     * preferences.
     */
    private boolean dontShow;

    @BindView(R.id.dialog_yummy_title_tv)
    TextView titleTv;
    @BindView(R.id.dialog_yummy_product_added_tv)
    TextView productAddedTv;
    @BindView(R.id.dialog_yummy_local_products_tv)
    TextView localProductsTv;
    @BindView(R.id.dialog_yummy_consume_same_day_tv)
    TextView consumeSameDayTv;
    @BindView(R.id.dialog_yummy_dont_show_msg_again_ll)
    LinearLayout dontShowMsgAgainLl;
    @BindView(R.id.dialog_yummy_dont_show_msg_again_tv)
    TextView dontShowMsgAgainTv;
    @BindView(R.id.dialog_yummy_know_more_about_btn)
    TextView knowMoreTv;
    @BindView(R.id.dialog_yummy_ok_btn)
    Button okBtn;
    @BindView(R.id.dialog_yummy_close_iv)
    ImageView dialogCloseIv;

    /**
     * The fragment system uses this public no-argument constructor to re-create the dialog.
     */
    public YummyDialogFragment() {
    }

    public static YummyDialogFragment newInstance() {
        return new YummyDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // usermanager and config are read in onViewCreated and onClick, so injection must run
        // first.
        DIManagerChronoDrive.getComponent().inject(this);

        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_yummy_fragment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Stretches the window to full screen. The null check covers a fragment that is not
            // shown as a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(true);
        // getDialog() is dereferenced without a check, so this fragment must be shown as a dialog.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        //Setting fonts
        titleTv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/DKLiquidEmbrace.ttf"));
        // One typeface from assets is shared by five text views.
        final Typeface intblcn = Typeface.createFromAsset(getActivity().getAssets(), "fonts/INTBLCN.ttf");
        productAddedTv.setTypeface(intblcn);
        localProductsTv.setTypeface(intblcn);
        consumeSameDayTv.setTypeface(intblcn);
        knowMoreTv.setTypeface(intblcn);
        dontShowMsgAgainTv.setTypeface(intblcn);

        //Underlining know more about
        knowMoreTv.setPaintFlags(knowMoreTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // All four views route to onClick, which tells them apart by view ID.
        dontShowMsgAgainLl.setOnClickListener(this);
        knowMoreTv.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        dialogCloseIv.setOnClickListener(this);

        // Hidden for logged-out users because the saved choice is keyed by the session's user ID.
        if (!usermanager.getUserSession().isLogged()) {
            dontShowMsgAgainLl.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_yummy_ok_btn:
            case R.id.dialog_yummy_close_iv:
                dismiss();
                break;
            case R.id.dialog_yummy_know_more_about_btn:
                // Opens the configured base URL followed by "landingyummy".
                WebViewActivity.startWithUrl(getActivity(), config.getBASE_URL() + "landingyummy");
                break;
            case R.id.dialog_yummy_dont_show_msg_again_ll:
                // Flips dontShow and then picks the checkbox drawable from the new value, so the
                // first tap shows the active box and stores true.
                dontShowMsgAgainTv.setCompoundDrawablesWithIntrinsicBounds((dontShow = !dontShow) ? R.drawable.check_box_active : R.drawable.check_box_inactive, 0, 0, 0);
                SharedPreferences sharedPref = getActivity().getSharedPreferences("chronoShared", Context.MODE_PRIVATE);
                // The "_yummy" suffix keeps this choice apart from ToutChronoDialogFragment's. For
                // a user ID "42" the key here is "42_yummy", while that dialog uses "42" in the
                // same "chronoShared" file.
                sharedPref.edit().putBoolean(usermanager.getUserSession().getID() + "_yummy", dontShow).apply();
                break;
        }
    }
}
