/*
 * Lets the user pick a webservices environment and a synchronisation option from two spinners
 * before the app starts. onCreateView binds the views and attaches the presenter, and
 * onViewCreated asks the presenter to init, which calls back initSpinners. Validation stores both
 * selections in default SharedPreferences and passes them to the presenter, which sets them on
 * Config. The presenter then calls goToLoadingFragment, which clears the first-launch flag and
 * restarts LaunchActivity. onDestroyView detaches the presenter before unbinding the views.
 */
package com.lanlevio.chronodrive.launch.config;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.edrive.globals.Config;

import javax.inject.Inject;

public class ConfigFragment extends BaseFragment implements ConfigView {
    public static final String TAG = Config.class.getName();
    private Unbinder mUnbinder;
    @BindView(R.id.config_fragment_spinner_websevices)
    Spinner spWebservices;
    @BindView(R.id.config_fragment_spinner_synchronisation)
    Spinner spSynchronisation;
    @BindView(R.id.config_fragment_btn_validate)
    Button btnValidate;
    @Inject
    ConfigPresenter configPresenter;


    public static ConfigFragment newInstance() {
        return new ConfigFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate so configPresenter exists before onCreateView binds it.
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // Attached after ButterKnife binding so presenter callbacks find the spinners already
        // assigned.
        configPresenter.bindView(this);
        return view;

    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the views are nulled, so no callback reaches a cleared
        // spinner.
        configPresenter.unbindView();
        mUnbinder.unbind();
        super.onDestroyView();

    }

    @Override
    public void initSpinners() {
        // Spinner entries come from the sync_options and ws_options array resources, and
        // selections are read back as their text labels.
        ArrayAdapter<CharSequence> adapterSync = ArrayAdapter.createFromResource(getContext(), R.array.sync_options, android.R.layout.simple_spinner_item);
        ArrayAdapter<CharSequence> adapterWs = ArrayAdapter.createFromResource(getContext(), R.array.ws_options, android.R.layout.simple_spinner_item);
        adapterSync.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapterWs.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWebservices.setAdapter(adapterWs);
        spSynchronisation.setAdapter(adapterSync);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configPresenter.init();
        btnValidate.setOnClickListener(btnValidateOnClikedListerner);
    }

    /**
     * The same labels go to preferences under PREFS_WS and prefs_tag and to the presenter, so both
     * stores hold the chosen values.
     */
    View.OnClickListener btnValidateOnClikedListerner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putString("PREFS_WS", spWebservices.getSelectedItem().toString())
                    .putString("prefs_tag", spSynchronisation.getSelectedItem().toString())
                    .apply();
            configPresenter.onBtnValidateClicked(spWebservices.getSelectedItem().toString(), spSynchronisation.getSelectedItem().toString());
        }
    };

    @Override
    public void goToLoadingFragment() {
        // apply writes the flag to disk in the background, but the in-memory preferences already
        // hold it when LaunchActivity starts.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putBoolean("IS_FIRST_LAUNCH", false).apply();
        startActivity(LaunchActivity.getBaseIntent(getActivity()));
        getActivity().finish();
    }
}
