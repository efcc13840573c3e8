/*
 * Shows the login form and reports its outcomes to a parent event bus whose id is passed in the
 * fragment arguments. newInstance stores that id, and onCreate injects the managers, then looks up
 * the bus and registers on it. onCreateView binds the views, and onViewCreated wires the clicks
 * and pre-fills the email. Connecting validates both fields, disables the controls, shows a loader
 * and calls login; success posts OnUserConnectedEvent, and failure maps the error to a toast. The
 * other three controls only post navigation events, and mDialogConnection is the one piece of
 * state that the login callbacks and onPause share.
 */
package com.lanlevio.chronodrive.launch.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.edrive.manager.user.actions.LoginResultType;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.NullUtil;

import fr.lanlevio.datamanager.manager.users.ChronoUserManager;

import javax.inject.Inject;

import timber.log.Timber;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Empty event types posted on the parent bus; they carry no data, so the receiver reacts to
     * the type alone.
     */
    static public class OnCreateAccountEvent { }

    static public class OnPasswordLostEvent { }

    static public class OnVisitAppEvent { }

    static public class OnUserConnectedEvent { }

    /**
     * Argument key that newInstance writes and onCreate reads back to find the parent bus.
     */
    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";
    public static final String TAG = "LoginFragment";

    @Inject
    ChronoUserManager mUserManager;

    @Inject
    WarnManager mWarnManager;

    @Inject
    TagManager mTagManager;

    @BindView(R.id.login_et_login)
    EditText mLoginEditText;

    @BindView(R.id.login_et_password)
    EditText mPasswordEditText;

    @BindView(R.id.login_btn_connection)
    Button mConnectionButton;

    @BindView(R.id.login_tv_password_forgot)
    TextView mPasswordForgotTextView;

    @BindView(R.id.login_tv_discovering)
    TextView mDiscoveringTextView;

    @BindView(R.id.login_btn_new_user)
    Button mNewUserButton;

    private IkoBus mParentBus;
    private Unbinder mUnbinder;

    /**
     * Non-null only while a login loader is showing; dismissDialogConnection resets it.
     */
    private DialogFragment mDialogConnection;

    /**
     * Nulling the field after dismissing makes repeated calls, such as onError followed by
     * onPause, do nothing the second time.
     */
    private void dismissDialogConnection() {
        if (mDialogConnection != null) {
            mDialogConnection.dismiss();
            mDialogConnection = null;
        }
    }

    /**
     * Starts from the undefined message and overrides it for three known types, so any other
     * value, null included, yields the undefined text; for example OFFLINE gives the
     * network-unavailable string.
     */
    private String getErrorMessage(LoginResultType error) {
        int resId = R.string.login_error_undefined;
        if (LoginResultType.AUTH_ERROR == error) {
            resId = R.string.login_error_auth;
        } else if (LoginResultType.BURNT_ACCOUNT_ERROR == error) {
            resId = R.string.login_error_burnt_account;
        } else if (LoginResultType.OFFLINE == error) {
            resId = R.string.login_error_network_unavailable;
        }
        return getString(resId);
    }

    /**
     * The bus id travels in the arguments Bundle, so it is still there when the framework
     * recreates the fragment.
     */
    static public LoginFragment newInstance(final String parentBusId) {
        final LoginFragment fragment = new LoginFragment();
        final Bundle args = new Bundle();
        args.putString(PARAMETER_BUS_ID, parentBusId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null error clears the field's error marker, and the given drawable replaces the left icon
     * while the top, right and bottom icons are cleared.
     */
    private void setError(final EditText view, final String error, final int backgroundId, final int leftDrawableId) {
        view.setError(error);
        view.setBackgroundResource(backgroundId);
        view.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(leftDrawableId), null, null, null);
    }

    /**
     * Toggles all four clickable controls together, so no second login or navigation can start
     * while a request is pending.
     */
    private void stateButtons(final boolean state) {
        mNewUserButton.setEnabled(state);
        mConnectionButton.setEnabled(state);
        mDiscoveringTextView.setEnabled(state);
        mPasswordForgotTextView.setEnabled(state);
    }

    private void tryToConnect() {
        // Both fields are reset to their normal look first, so a marker left by an earlier attempt
        // does not linger.
        setError(mLoginEditText, null, R.drawable.et_background_login, R.drawable.img_picto_compte_connexion);
        setError(mPasswordEditText, null, R.drawable.et_background_login, R.drawable.img_picto_mdp_connexion);
        final String userName = mLoginEditText.getText().toString();
        final String userPassword = mPasswordEditText.getText().toString();
        View view = null;
        boolean cancel = false;
        // Only the first empty field is flagged: with both empty, only the login field gets the
        // error and the focus.
        if (TextUtils.isEmpty(userName)) {
            setError(mLoginEditText, getString(R.string.login_error_no_value), R.drawable.et_background_login_error, R.drawable.img_picto_compte_connexion_error);
            view = mLoginEditText;
            cancel = true;
        } else if (TextUtils.isEmpty(userPassword)) {
            setError(mPasswordEditText, getString(R.string.login_error_no_value), R.drawable.et_background_login_error, R.drawable.img_picto_mdp_connexion_error);
            view = mPasswordEditText;
            cancel = true;
        }
        if (cancel) {
            view.requestFocus();
        } else {
            stateButtons(false);
            mDialogConnection = mWarnManager.makeLoaderDialog(getActivity(), getString(R.string.login_dialog_loading), R.style.NormalWarm, null);
            // The shop id is captured before login and restored after success only when positive;
            // -1 stands for none, so a stored 0 is not restored either.
            final int shopID = mUserManager.hasShopId() ? mUserManager.getUserSession().getShopID() : -1;
            mUserManager.login(new ActionDelegate<Void>() {
                @Override
                public void onSuccess(final Void param) {
                    if (shopID > 0) {
                        mUserManager.getUserSession().setShopID(shopID);
                    }
                    // The loader stays up on success. It is removed by dismissDialogConnection
                    // from onPause. The buttons are left alone once the fragment has been
                    // detached, but the event is still posted.
                    if (isAdded()) {
                        stateButtons(true);
                    }
                    mParentBus.post(new OnUserConnectedEvent());
                }

                @Override
                public void onError(final Exception exception) {
                    // The login request can finish after the fragment has been detached.
                    if (!isAdded() || getActivity() == null) {
                        return;
                    }
                    // The exception message is read as a result code to choose the error type,
                    // which getErrorMessage then turns into text.
                    final LoginResultType errorType = LoginResultType.forCode(exception.getMessage());
                    Timber.e(">> Error :: %s", errorType.name(), exception);
                    stateButtons(true);
                    // On failure the loader is removed here, unlike on success.
                    dismissDialogConnection();
                    mWarnManager.makeToast(getActivity(), getErrorMessage(errorType), R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);
                }
            }, userName, userPassword);
        }
    }

    @Override
    public void onClick(final View view) {
        // Views with any other id fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.login_btn_connection:
                tryToConnect();
                break;

            case R.id.login_btn_new_user:
                mParentBus.post(new OnCreateAccountEvent());
                break;

            case R.id.login_tv_discovering:
                mParentBus.post(new OnVisitAppEvent());
                break;

            case R.id.login_tv_password_forgot:
                mParentBus.post(new OnPasswordLostEvent());
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before anything reads mUserManager, mWarnManager or mTagManager,
        // which every later callback does.
        DIManagerChronoDrive.getComponent().inject(this);
        final String busId = getArguments().getString(PARAMETER_BUS_ID);
        // With a null or empty id, no bus is looked up and mParentBus stays null.
        if (!NullUtil.isNullOrEmpty(busId)) {
            mParentBus = IkoBus.getById(busId);
            mParentBus.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        mParentBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null, so nothing that runs later may touch
        // them.
        mUnbinder.unbind();
    }

    /**
     * Empties the login field when an account-creation-finished event is delivered to this
     * fragment.
     */
    public void onEvent(final LaunchActivity.OnCreateAccountFinishEvent event) {
        mLoginEditText.setText("");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen removes any loader still showing, including one whose login request
        // has not finished yet.
        dismissDialogConnection();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four controls share this fragment as their listener, and onClick tells them apart by
        // view id.
        mConnectionButton.setOnClickListener(this);
        mNewUserButton.setOnClickListener(this);
        mPasswordForgotTextView.setOnClickListener(this);
        mDiscoveringTextView.setOnClickListener(this);

        // Pre-fills the login field with the email stored in the current user session.
        mLoginEditText.setText(mUserManager.getUserSession().getEmail());

        // Reports a login screen view through the tag manager each time the view is created.
        mTagManager.sendTagScreenView("identification", TagScreen.get(TagScreen.Type.LOGIN), "identification", null, null, getActivity());
    }
}
