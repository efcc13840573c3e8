/*
 * Shows one message in an activity whose options menu lists the message's buttons. A subclass's
 * onCreate calls setUpLayout, which applies the SDK theme, runs the parent onCreate, sets the
 * layout and calls initLayout. initLayout reads the message from the "Notification" extra, titles
 * the screen and loads text colours. Menu item ids are button indices, and handleButtonClick uses
 * them to run a button and close the screen.
 */
package com.melvarel.sdk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import com.lanlevio.chronodrive.R;

/**
 * Base activity of the SDK displaying a message, whose buttons are added to the options menu.
 */
class MainActivity extends SMBaseActivity {
    /**
     * Left null when the intent lacks the "Notification" extra; then no title is set and no
     * buttons are added to the menu.
     */
    public InternalInAppMessage message;
    public int primaryTextColor;
    public int disabledTextColor;
    public Menu menu;

    public MainActivity() {
    }

    /**
     * Perform the action corresponding to a given button
     *
     * @param buttonPosition position of the button
     */
    public void handleButtonClick(int buttonPosition) {
        // A missing message skips the action but still closes the screen. buttonPosition indexes
        // message.buttons directly, so it must be a menu item id from onCreateOptionsMenu; for
        // example, three buttons give ids 0, 1 and 2.
        if (this.message != null) {
            SMNotificationButton button = this.message.buttons[buttonPosition];
            ButtonFactory factory = this.createButtonFactory();
            factory.onButtonClick(this, button, this.message);

        }
        this.finish();
    }

    public ButtonFactory createButtonFactory() {
        return new ButtonFactory();
    }

    public SMLocalBroadcastManager createBroadcastManager() {
        return new SMLocalBroadcastManager();
    }

    public TypedValue resolveThemeAttribute(int attrId) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = this.getTheme();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue;
    }

    public void loadColors() {

        TypedValue primaryTextAttr = resolveThemeAttribute(android.R.attr.textColorPrimary); // Get primary color
        // A resourceId of 0 means the theme held a literal colour whose ARGB value is in data;
        // otherwise the colour resource is looked up against the current theme.
        if (primaryTextAttr.resourceId == 0) {
            this.primaryTextColor = primaryTextAttr.data;
        } else {
            this.primaryTextColor = this.getResources().getColor(primaryTextAttr.resourceId, this.getTheme());
        }

        this.disabledTextColor = this.getResources().getColor(R.color.sm_disabled, this.getTheme());
    }

    public void setUpActionBar() {
        ActionBar actionBar = getSupportActionBar();

        Intent intent = getIntent();
        this.message = (InternalInAppMessage) intent.getSerializableExtra("Notification");

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (this.message != null) {
            this.setTitle(this.message.defaultTitle); // set title
        }

    }

    public void setUpLayout(Bundle savedInstanceState, int layoutId) {
        // The theme is set before the parent onCreate and setContentView, so inflated views and
        // the lookups in loadColors use Theme_SMTheme.
        this.setTheme(R.style.Theme_SMTheme);
        this.callSuperOnCreate(savedInstanceState);
        this.setContentView(layoutId);
        this.initLayout();
    }

    /**
     * Fills the layout just set: the action bar with the message, and the colours. Subclasses add
     * their own views after calling it; onConfigurationChanged runs it again on the new layout.
     */
    public void initLayout() {
        this.setUpActionBar();
        this.loadColors();
    }

    public void applyConfiguration(@NonNull Configuration config) {
        super.onConfigurationChanged(config);
    }

    public void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public boolean callSuperOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        // The parent method is reached through applyConfiguration, hence the suppressed lint
        // check.
        this.applyConfiguration(config);
    }

    /**
     * An overload taking a menu resource chosen by the caller. Message buttons are appended after
     * the inflated items, with id and order equal to their index, and true is always returned.
     */
    public boolean onCreateOptionsMenu(Menu menu, int menuResourceId) {
        if (menu != null) {
            this.getMenuInflater().inflate(menuResourceId, menu);
        }

        if (this.message != null) {
            if (menu != null && this.message.buttons != null) {
                // Generate buttons dynamically from the message
                for (int index = 0; index < this.message.buttons.length; index++) {
                    menu.add(0, index, index, this.message.buttons[index].label);
                }
            }
        }

        this.menu = menu;
        return true;
    }

    @Override
    public void onStop() {
        // Sent on every stop, also when the screen only goes to the background, and echoed to the
        // observer manager's dismissed-message event.
        Intent intent = new Intent("SMEventWillDismissNotification");
        SMLog.i("SM_SDK", "Sending broadcast " + intent.getAction());
        this.createBroadcastManager().sendBroadcast(this, intent);
        SMManager.getInstance().getObserverManager().getDismissedMessageEvent().postValue(null);
        super.onStop();
    }
}
