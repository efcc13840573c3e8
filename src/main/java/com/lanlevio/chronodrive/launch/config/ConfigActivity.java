/*
 * Opens a screen that hosts ConfigFragment; getIntent builds the explicit intent for it, and
 * onCreate sets the layout before placing the fragment in its container.
 */
package com.lanlevio.chronodrive.launch.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanlevio.chronodrive.BaseActivity;
import com.lanlevio.chronodrive.R;

public class ConfigActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        showConfigFragment();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, ConfigActivity.class);
    }

    private void showConfigFragment() {
        // replace swaps out whatever the container holds, so each onCreate installs a new
        // fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.config_activity_fl_container, ConfigFragment.newInstance(), ConfigFragment.TAG)
                .commit();
    }

}
