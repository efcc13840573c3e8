/*
 * DrawerLayout that asks for the keyboard to close on touches passing through its interception,
 * and leaves the back key to other handlers.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lanlevio.chronodrive.globals.events.CloseKeyboardEvent;

import de.greenrobot.event.EventBus;

/**
 * This class is used to custom the drawerLayout : manage when you click outside
 * the drawer. (ie close the keyboard!)
 */

public class CustomDrawerLayout extends DrawerLayout {
    public static final String TAG = "";

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Posted on the default EventBus before normal interception, once per intercepted motion
        // event, so subscribers may receive it many times in one gesture.
        EventBus.getDefault().post(new CloseKeyboardEvent());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false reports the back key as unhandled and skips DrawerLayout's own back
            // handling.
            return false;
        }
        return super.onKeyUp(keyCode,event);
    }
}
