/*
 * Welcome screen of the in-drive mode. It greets the user by session name in a custom font and
 * shows the quai number passed in through the arguments. Its two cartouche layouts forward their
 * clicks to the hosting activity, which must therefore implement View.OnClickListener.
 */
package com.lanlevio.chronodrive.main.indrivemode;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.edrive.manager.user.UserManager;

import javax.inject.Inject;

public class InDriveMainFragment extends BaseFragment {

    private RelativeLayout mFirstCartoucheLayout;
    private RelativeLayout mSecondCartoucheLayout;
    private TextView mWelcomeTxtv;
    private TextView mNumQuaiTxtv;

    private String mNumQuai = "";

    @Inject
    UserManager mUserManager;
    public static final String TAG = "InDriveMainFragment";


    /**
     * Uses the same "param_num_quai" key that InDriveActivity reads from its intent.
     */
    public static Fragment newInstance(String numQuai) {
        Fragment fragment = new InDriveMainFragment();
        Bundle b = new Bundle();
        b.putString("param_num_quai", numQuai);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because onCreateView reads mUserManager.
        DIManagerChronoDrive.getComponent().inject(this);
        mNumQuai = getArguments().getString("param_num_quai");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_in_drive_main, container, false);
        mWelcomeTxtv = v.findViewById(R.id.indrive_main_welcome_txtv);
        mNumQuaiTxtv = v.findViewById(R.id.indrive_main_num_quai_txtv);
        mFirstCartoucheLayout = v.findViewById(R.id.indrive_main_first_cartouche);
        mSecondCartoucheLayout = v.findViewById(R.id.indrive_main_second_cartouche);
        // the hosting activity handles the clicks on both cartouches
        mFirstCartoucheLayout.setOnClickListener((View.OnClickListener)getActivity());
        mSecondCartoucheLayout.setOnClickListener((View.OnClickListener)getActivity());

        // The user's session name is formatted into the welcome title string.
        mWelcomeTxtv.setText(String.format(getString(R.string.indrive_bienvenue_title), mUserManager.getUserSession().getName()));
        // The font is loaded from the app's assets every time the view is created.
        Typeface littleTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Little days.ttf");
        mWelcomeTxtv.setTypeface(littleTypeface);

        mNumQuaiTxtv.setText(String.format(getString(R.string.go_quai_numero_x), mNumQuai));
        return v;
    }


}
