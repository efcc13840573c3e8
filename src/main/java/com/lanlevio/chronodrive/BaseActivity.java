/*
 * Logs each activity's creation and destruction under the Navigation tag. Each line is prefixed
 * with the instance's hashCode so both lines for one instance can be matched, and subclasses must
 * call super for them to appear.
 */
package com.lanlevio.chronodrive;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity can be used in order to add lifecycle log
 */
public abstract class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("Navigation", hashCode() + ": " + this.getClass().getSimpleName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("Navigation", hashCode() + " " + this.getClass().getSimpleName() + " (DESTROYED)");
	}

}
