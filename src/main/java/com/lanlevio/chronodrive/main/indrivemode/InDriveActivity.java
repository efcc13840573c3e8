/*
 * Hosts the in-drive screens in a single container. It starts with InDriveMainFragment, which
 * shows the quai number taken from the intent extra. The activity itself is the click listener for
 * its close button and for the two cartouche layouts that the main fragment wires to it. A
 * cartouche click replaces the container with the webview fragment or the recipe container and
 * pushes that change onto the back stack.
 */
package com.lanlevio.chronodrive.main.indrivemode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.ChronoDefaultActivity;
import com.lanlevio.chronodrive.main.recipes.RecipeContainerFragment;

public class InDriveActivity extends ChronoDefaultActivity implements View.OnClickListener{

    private ImageView mCloseBtn;
    private String mNumQuai = "";

    public static final int INDRIVE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_drive);
        mCloseBtn = findViewById(R.id.indrive_activity_close_btn);
        mCloseBtn.setOnClickListener(this);

        // If the intent is null, mNumQuai stays empty; if the extra is missing, getStringExtra
        // returns null.
        if(getIntent()!=null)
            mNumQuai = getIntent().getStringExtra("param_num_quai");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.indrive_activity_container, InDriveMainFragment.newInstance(mNumQuai), InDriveMainFragment.TAG);
        ft.commit();
    }

    @Override
    public void onClick(View v) {

        // The cartouche ids belong to InDriveMainFragment's layout; they reach this switch because
        // that fragment registers this activity as their listener.
        switch (v.getId()){
            case R.id.indrive_activity_close_btn:
                finish();
                break;

            case R.id.indrive_main_first_cartouche:
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The same enter and exit animations are used both when pushing and when popping.
                ft.setCustomAnimations(R.anim.chrono_in, R.anim.chrono_out, R.anim.chrono_in, R.anim.chrono_out);
                ft.replace(R.id.indrive_activity_container, InDriveWebviewFragment.newInstance(), InDriveWebviewFragment.TAG);
                // Adding to the back stack lets Back return to InDriveMainFragment instead of
                // finishing the activity.
                ft.addToBackStack(InDriveWebviewFragment.TAG);
                ft.commit();
                break;

            case R.id.indrive_main_second_cartouche:
                FragmentTransaction ft2 = getSupportFragmentManager().beginTransaction();
                ft2.setCustomAnimations(R.anim.chrono_in, R.anim.chrono_out, R.anim.chrono_in, R.anim.chrono_out);
                ft2.replace(R.id.indrive_activity_container, RecipeContainerFragment.newInstance(true), "RecipeContainerFragment");
                ft2.addToBackStack("RecipeContainerFragment");
                ft2.commit();
                break;
        }
    }
}
