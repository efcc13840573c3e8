/*
 * Full-screen dialog that shows a withdrawal date, a link to a web page and, for logged-in users,
 * a "don't show again" checkbox. newInstance packs the date and two amounts into the arguments,
 * and onCreate injects dependencies and reads the arguments back. onCreateView inflates and binds
 * the views, and onViewCreated styles them, wires clicks and logs a display event. onClick
 * dismisses the dialog, opens the web page, or toggles the checkbox and saves it in shared
 * preferences under the user's session ID.
 */
package com.lanlevio.chronodrive.main.cart.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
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

public class ToutChronoDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = "ToutChronoDialogFragment";

    public static final String PARAM_DELIVERY_TIME = "deliveryTime";
    public static final String PARAM_REFUND_LIMIT = "refundLimit";
    public static final String PARAM_FRAIS_SERVICE = "fraisServices";

    /**
     * Defaults kept when the fragment has no arguments; onCreate overwrites all three when
     * arguments exist.
     */
    private String deliveryTime = "XX";
    private double refundLimitDouble = 0, fraisServicesDouble = 0;

    @Inject
    TagManager tagManager;
    @Inject
    ChronoConfig config;
    @Inject
    UserManager userManager;

    private boolean dontShow;

    @BindView(R.id.dialog_all_chrono_title_tv)
    TextView titleTv;
    @BindView(R.id.dialog_all_chrono_withdrawal_date_tv)
    TextView withdrawalDateTv;
    @BindView(R.id.dialog_all_chrono_service_expenses_tv)
    TextView serviceExpensesTv;
    @BindView(R.id.dialog_all_chrono_service_expenses_reimbursed_tv)
    TextView serviceExpensesReimbursedTv;
    @BindView(R.id.dialog_all_chrono_dont_show_msg_again_ll)
    LinearLayout dontShowMsgAgainLl;
    @BindView(R.id.dialog_all_chrono_dont_show_msg_again_tv)
    TextView dontShowMsgAgainTv;
    @BindView(R.id.dialog_all_chrono_know_more_about_btn)
    Button knowMoreAboutBtn;
    @BindView(R.id.dialog_all_chrono_ok_btn)
    Button okBtn;
    @BindView(R.id.dialog_all_chrono_close_iv)
    ImageView dialogCloseIv;
    @BindView(R.id.dialog_all_chrono_product_added_tv)
    TextView productAddedTv;

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the system
     * re-creating the fragment through its no-argument constructor.
     */
    public static ToutChronoDialogFragment newInstance(String deliveryTime, double refundLimit, double fraisServices) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_DELIVERY_TIME, deliveryTime);
        bundle.putDouble(PARAM_REFUND_LIMIT, refundLimit);
        bundle.putDouble(PARAM_FRAIS_SERVICE, fraisServices);

        ToutChronoDialogFragment fragment = new ToutChronoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before onViewCreated and onClick, which read userManager, tagManager
        // and config.
        DIManagerChronoDrive.getComponent().inject(this);

        if (getArguments() != null) {
            // getString yields null if the key is absent, and that null replaces the "XX" default.
            deliveryTime = getArguments().getString(PARAM_DELIVERY_TIME);
            refundLimitDouble = getArguments().getDouble(PARAM_REFUND_LIMIT);
            fraisServicesDouble = getArguments().getDouble(PARAM_FRAIS_SERVICE);
        }

        // Theme 0 keeps the default dialog theme; only the title area is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.dialog_tout_chrono_fragment, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Stretches the dialog window to fill the screen in both directions. The null check
            // covers a fragment that is not shown as a dialog.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(true);
        // This line requires the fragment to be shown as a dialog, since getDialog() is
        // dereferenced directly.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        //Setting fonts
        titleTv.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/DKLiquidEmbrace.ttf"));
        // One typeface loaded from assets is shared by three views.
        final Typeface intblcn = Typeface.createFromAsset(getActivity().getAssets(), "fonts/INTBLCN.ttf");
        productAddedTv.setTypeface(intblcn);
        knowMoreAboutBtn.setTypeface(intblcn);
        dontShowMsgAgainTv.setTypeface(intblcn);

        // deliveryTime is substituted into the string resource, and the result is then parsed as
        // HTML so that markup in the resource is rendered.
        withdrawalDateTv.setText(Html.fromHtml(String.format(getString(R.string.dialog_date_retrait_txtv), deliveryTime)));

        //Underlining know more about
        knowMoreAboutBtn.setPaintFlags(knowMoreAboutBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // All four clickable views share this fragment's onClick, which dispatches on the view ID.
        dontShowMsgAgainLl.setOnClickListener(this);
        knowMoreAboutBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        dialogCloseIv.setOnClickListener(this);

        // The opt-out is saved under the session's user ID, so it is hidden for users who are not
        // logged in.
        if (!userManager.getUserSession().isLogged()) {
            dontShowMsgAgainLl.setVisibility(View.GONE);
        }

        //Track the popin display
        tagManager.sendTagEventClick("popin", "ajout panier psc", null, null);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // OK and close share one branch, and both just dismiss the dialog.
            case R.id.dialog_all_chrono_ok_btn:
            case R.id.dialog_all_chrono_close_iv:
                dismiss();
                break;
            case R.id.dialog_all_chrono_know_more_about_btn:
                // Opens the page at the configured base URL followed by "landingtou".
                WebViewActivity.startWithUrl(getActivity(), config.getBASE_URL() + "landingtou");
                break;
            case R.id.dialog_all_chrono_dont_show_msg_again_ll:
                // dontShow is flipped before the drawable is chosen. It starts false in each new
                // fragment, so the first tap shows the active box and stores true, and a second
                // tap stores false.
                dontShowMsgAgainTv.setCompoundDrawablesWithIntrinsicBounds((dontShow = !dontShow) ? R.drawable.check_box_active : R.drawable.check_box_inactive, 0, 0, 0);
                SharedPreferences sharedPref = getActivity().getSharedPreferences("chronoShared", Context.MODE_PRIVATE);
                // Stored in the "chronoShared" file under the bare user ID as key. apply writes in
                // the background without blocking the click.
                sharedPref.edit().putBoolean(userManager.getUserSession().getID(), dontShow).apply();
                break;
        }
    }
}
