package com.lanlevio.chronodrive.launch.password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;

import fr.lanlevio.datamanager.BaseFragment;

/**
 * Tells that the password reset e-mail was sent; its button posts a {@link WantsToConnectEvent} on
 * the parent's {@link IkoBus} to go back to the login.
 */
public class LostPasswordConfirmationFragment extends BaseFragment {

    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";

    @BindView(R.id.lost_password_confirmation_bt_login) Button btLogin;

    private IkoBus mParentBus;
    private Unbinder mUnbinder;

    public static class WantsToConnectEvent {
    }

    public static LostPasswordConfirmationFragment newInstance(String busId) {
        LostPasswordConfirmationFragment fragment = new LostPasswordConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(PARAMETER_BUS_ID, busId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_password_confirmation, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mParentBus.post(new WantsToConnectEvent());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
