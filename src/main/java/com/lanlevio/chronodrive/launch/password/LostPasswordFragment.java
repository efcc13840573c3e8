package com.lanlevio.chronodrive.launch.password;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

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
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.manager.users.exceptions.WrongEmailException;

import javax.inject.Inject;

/**
 * Oublié de mot de passe qui réagit à la réponse en postant un {@link OnPasswordResetEvent} sur
 * son {@link IkoBus}.
 * @see IkoBus
 */
public class LostPasswordFragment extends BaseFragment {
    // TAG
    public static final String TAG = "LostPasswordFragment";

    // Parameters
    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";

    // Bus
    private IkoBus mParentBus;

    // Unbinder
    private Unbinder mUnbinder;

    // Différents vues
    @BindView(R.id.lost_password_et_login) EditText etLogin;
    @BindView(R.id.lost_password_bt_send) Button btSend;

    // Managers
    @Inject ChronoUserManager mUserManager;
    @Inject WarnManager mWarnManager;
    @Inject TagManager mTagManager;

    /**
     * Events.
     */
    public static class OnPasswordResetEvent {
    }

    /* Factory */

    public static LostPasswordFragment newInstance(String busId) {
        // The bus id goes into the arguments so that onCreate can look the bus up again when the
        // fragment is recreated.
        LostPasswordFragment fragment = new LostPasswordFragment();
        Bundle args = new Bundle();
        args.putString(PARAMETER_BUS_ID, busId);
        fragment.setArguments(args);
        return fragment;
    }

    /* Fonctions utiles */

    /**
     * Met un message d'erreur si nécessaire sur un EditText.
     * @param editText EditText à paramétrer
     * @param errorMessage message d'erreur associé
     * @param drawableResource background du EditText
     */
    private void setError(EditText editText, String errorMessage, int drawableResource) {
        editText.setError(errorMessage);
        editText.setBackgroundResource(drawableResource);
    }

    /* Validation email */

    public boolean isValidEmail(CharSequence email) {
        // A null value returns false before the pattern is used.
        return (email != null) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /* Délégué de reset de mot de passe */

    private ActionDelegate<Void> mResetPasswordDelegate = new ActionDelegate<Void>() {
        // Any failure lands here. The button, disabled when the request was sent, is re-enabled so
        // the user can try again.
        @Override
        public void onError(Exception exception) {
            // The reply can arrive after the fragment has been detached.
            if (!isAdded() || getActivity() == null) {
                return;
            }
            // Préparation du message
            String message = exception.getMessage();
            // An unknown address gets its own localized text. Other exceptions show getMessage(),
            // which may be null.
            if (exception instanceof WrongEmailException) {
                // Message personnalisé pour un mail inconnu
                message = getString(R.string.lost_password_error_email_not_found);
            }

            // On affiche le status
            btSend.setEnabled(true);
            mWarnManager.makeToast(getActivity(), message, R.style.ErrorWarn,
                    getResources().getInteger(R.integer.toast_normal_duration), null);
        }

        // Hides the keyboard and switches back to ADJUST_PAN, undoing the ADJUST_RESIZE set in
        // onCreateView, before the parent is told through the bus. The error path leaves
        // ADJUST_RESIZE in place.
        @Override
        public void onSuccess(Void dataManagerReturn) {
            if (!isAdded() || getActivity() == null) {
                return;
            }
            // On enleve le clavier
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(etLogin.getWindowToken(), 0);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            // On active le bouton d'envoi
            btSend.setEnabled(true);

            // On post l'event
            mParentBus.post(new OnPasswordResetEvent());
        }
    };

    /* Constructeur */

    public LostPasswordFragment() {
        // Required empty public constructor
    }

    /* Lifecycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before any view exists, so the managers are set before the click listener
        // and the tracking call use them. The fragment must be built through newInstance,
        // otherwise getArguments() is null and the bus lookup fails.
        super.onCreate(savedInstanceState);

        // DI
        DIManagerChronoDrive.getComponent().inject(this);

        // Bus
        mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_password, container, false);

        // Injection
        mUnbinder = ButterKnife.bind(this, view);

        // Clavier
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call, etLogin and btSend are null until the next onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Envoi d'un mail
        btSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Récupération du mail
                String email = etLogin.getText().toString();

                // Vérification du mail
                boolean error = false;
                // Clears the error and background left by a previous attempt before validating
                // again.
                setError(etLogin, null, R.drawable.et_background_login);
                // An empty field is flagged inline on the EditText. A malformed address only shows
                // a toast, and the field keeps its normal background.
                if (TextUtils.isEmpty(email)) {
                    setError(etLogin, getString(R.string.login_error_no_value), R.drawable.et_background_login_error);
                    error = true;
                } else if (!isValidEmail(email)) {
                    mWarnManager.makeToast(getActivity(), getString(R.string.lost_password_error_email_invalid), R.style.ErrorWarn,
                            getResources().getInteger(R.integer.toast_normal_duration), null);
                    error = true;
                }

                // Soit on affiche les erreurs, soit on tente d'envoyer le mail
                if (error) {
                    // Nothing is sent on error. On a valid address, the button stays disabled
                    // until the delegate calls back, which blocks duplicate requests.
                    etLogin.requestFocus();
                } else {
                    // Désactivation du bouton
                    btSend.setEnabled(false);

                    // On appelle la fonction
                    mUserManager.resetPassword(mResetPasswordDelegate, email);
                }
            }
        });

        // Tracking
        mTagManager.sendTagScreenView("mot de passe oublie", TagScreen.get(TagScreen.Type.FORGOT_PASSWORD), "identification", "mot de passe oublie", null, getActivity());
    }
}
