/*
 * Shows a form for sending a message to the store: a subject spinner filled from a string array, a
 * message field and a send button. Dagger injects the managers in onCreate, and ButterKnife binds
 * the views in onCreateView and releases them in onDestroyView. The IME send action and the button
 * both lead to mailTheStore. It checks the subject and message, disables the button, and hands
 * both to ContactManager.sendComment. Either callback re-enables the button. On phones, success
 * also pops back to the previous screen.
 */
package com.lanlevio.chronodrive.main.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.contact.ContactManager;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class ContactFormFragment extends BaseFragment {


    /*
    ***************************************************************************
    ** CONSTANTS & ATTRIBUTES
    ***************************************************************************
    */

    public static final String TAG = "ContactFormFragment";

    /**
     * ButterKnife sets these four fields in onCreateView, and they are null again after
     * onDestroyView.
     */
    @BindView(R.id.contact_ll_form)LinearLayout llContactForm;

    @BindView(R.id.contact_sp_object)Spinner mDemandObjectSpinner;

    @BindView(R.id.contact_et_message)EditText mContactMessageEditText;

    @BindView(R.id.contact_btn_mail)Button mSendDemandButton;

    private DemandObjectHolderAdapter mDemandObjectAdapter;

    /**
     * Written only by the spinner's selection listener and read by mailTheStore. It holds the
     * selected entry of the contact_demand_object array.
     */
    private String mCurrentDemandObject;

    /**
     * Both managers are filled by the Dagger component call in onCreate.
     */
    @Inject WarnManager mWarnManager;

    @Inject ContactManager mContactManager;

    /**
     * Kept so onDestroyView can release the bound views.
     */
    private Unbinder mUnbinder;


    /*
    ***************************************************************************
    ** CONSTRUCTOR
    ***************************************************************************
    */

    public static ContactFormFragment newInstance() {

        return new ContactFormFragment();
    }

    /*
    ***************************************************************************
    ** LIFECYCLE METHODS
    ***************************************************************************
    */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection happens before any view exists, so the listeners set up later always find the
        // managers present.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_contact_form, container, false);

        // Binding must follow inflation, because it looks the views up in rootView.
        mUnbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // After unbind the view fields are null, which is why the send callbacks check getView()
        // before touching them.
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // UI
        if (!ScreenUtils.isTablet(getActivity())) {
            // On phones the form fills the width, wraps its height and gets a 50-pixel margin on
            // each side. The margins are raw pixels, not density-scaled. Tablets keep the layout's
            // own params.
            FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(50,50,50,50);
            llContactForm.setLayoutParams(lparams);
        }

        // values

        initObjectSpinner();

        // listeners

        mContactMessageEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action triggers a send. The keyboard is hidden first so the
                // result toast is not covered.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(mContactMessageEditText.getWindowToken(), 0);

                    mailTheStore();
                }

                // Returning false leaves the event unconsumed, so the default editor handling
                // still runs.
                return false;
            }
        });

        // A button click takes the same validation and sending path as the keyboard send action.
        mSendDemandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mailTheStore();
            }
        });

    }

    private void initObjectSpinner() {
        // The array order is the spinner order, and mailTheStore treats entry 0 as the "nothing
        // chosen" placeholder.
        List<String> allDemandObjects = Arrays.asList(getActivity().getResources().getStringArray(R.array.contact_demand_object));
        // A new adapter is built every time the view is created, so the spinner never shares state
        // with an earlier view.
        mDemandObjectAdapter = new DemandObjectHolderAdapter(LayoutInflater.from(getContext()));
        mDemandObjectAdapter.clear();
        mDemandObjectAdapter.addAll(allDemandObjects);
        mDemandObjectSpinner
                .setAdapter(mDemandObjectAdapter);
        mDemandObjectSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // The adapter's items are the array strings, so the cast to String holds.
                        mCurrentDemandObject =
                                (String) adapterView.getAdapter().getItem(position);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
    }

    /*
    ***************************************************************************
    ** INTERNAL METHODS
    ***************************************************************************
    */

    private void mailTheStore() {

        // the first entry is the placeholder: an object must be selected
        if (mCurrentDemandObject.equals(getActivity().getResources().getStringArray(R.array.contact_demand_object)[0])) {

            // A placeholder subject shows an error toast, and nothing is sent.
            mWarnManager.makeActivityToast(getActivity(), getString(R.string.contact_mail_miss_object_toast),
                    R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);
            return;
        }

        // do not send empty messages
        if (mContactMessageEditText.getText().toString().isEmpty()) {

            // isEmpty does not trim, so a message of a single space (length 1) passes this check
            // and is sent.
            mWarnManager.makeActivityToast(getActivity(), getString(R.string.contact_mail_empty_text_toast),
                    R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);
            return;
        }

        // Disabling the button blocks a second send while the request is pending. Both callbacks
        // turn it back on.
        mSendDemandButton.setEnabled(false);

        // once here, send the comment
        mContactManager.sendComment(new ActionDelegate<Void>() {

            // The subject and message passed below are read when the request is made, not when the
            // reply comes.
            @Override
            public void onSuccess(Void item) {

                // The reply can arrive after the form's view is gone.
                if (!isAdded() || getView() == null)
                    return;

                // The text is cleared only on success, so after an error the user can retry
                // without retyping.
                mContactMessageEditText.setText("");

                // small success toast, then back on the previous screen
                mWarnManager.makeActivityToast(getActivity(), getString(R.string.contact_mail_success_toast),
                        R.style.NormalWarm, getResources().getInteger(R.integer.toast_normal_duration), null);

                // On phones the form was pushed on the back stack by ContactContainerFragment, so
                // popping returns to the contact screen. On tablets the form is embedded in
                // ContactFragment and stays.
                if (!ScreenUtils.isTablet(getActivity()))
                    getFragmentManager().popBackStack();

                mSendDemandButton.setEnabled(true);
            }

            // On error the message text is kept. Re-enabling the button lets the user retry.
            @Override
            public void onError(Exception exception) {

                if (!isAdded() || getView() == null)
                    return;

                mWarnManager.makeActivityToast(getActivity(), getString(R.string.contact_mail_error_toast),
                        R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);

                mSendDemandButton.setEnabled(true);
            }
        }, mCurrentDemandObject, mContactMessageEditText.getText().toString());
    }
}
