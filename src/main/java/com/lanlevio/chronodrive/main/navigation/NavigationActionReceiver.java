/*
 * Turns app-wide navigation requests into actions on the host activity: static methods build
 * intents that carry only an action string, getFilter registers all six actions, and onReceive
 * opens or closes the navigation drawer, clears or pops the fragment back stack, or starts a
 * wrapped activity intent. activity and fragmentManager are inherited fields that must be set
 * before an intent arrives.
 */
package com.lanlevio.chronodrive.main.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;

import javax.inject.Inject;

public class NavigationActionReceiver extends AbstractFragmentActionReceiver {

    private static final String OPEN_LEFT_MENU_BROADCAST = "OPEN_LEFT_MENU_BROADCAST";
    private static final String CLOSE_DRAWER_BROADCAST = "CLOSE_DRAWER_BROADCAST";
    private static final String CLEAR_BACKSTACK = "NavigationActionReceiver.CLEAR_BACKSTACK";
    private static final String POP_BACKSTACK = "NavigationActionReceiver.POP_BACKSTACK";
    private static final String ACTIVITY_INTENT = "NavigationActionReceiver.ACTIVITY_INTENT";
    private static final String OPEN_CART_BROADCAST = "OPEN_CART_BROADCAST";



    @Inject
    public NavigationActionReceiver() { /*empty*/ }

    public static final Intent openLeftMenu(){
        return new Intent(OPEN_LEFT_MENU_BROADCAST); }
    public static final Intent openCartMenu(){
        return new Intent(OPEN_CART_BROADCAST);
    }
    public static final Intent closeDrawers(){
        return new Intent(CLOSE_DRAWER_BROADCAST);
    }
    public static final Intent closeFragments(){
        return new Intent(CLEAR_BACKSTACK);
    }
    public static final Intent popBackStack(){
        return new Intent(POP_BACKSTACK);
    }
    /**
     * The target intent travels as a Parcelable extra keyed by the same string as the action;
     * onReceive unwraps it with that key.
     */
    public static final Intent openActivityIntent(Intent intent){
        Intent result = new Intent(ACTIVITY_INTENT);
        result.putExtra(ACTIVITY_INTENT, intent);
        return result;
    }

    /**
     * Any new action constant must also be listed here, or the receiver never gets it.
     */
    @Override public IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter(OPEN_LEFT_MENU_BROADCAST);
        filter.addAction(OPEN_CART_BROADCAST);
        filter.addAction(CLOSE_DRAWER_BROADCAST);
        filter.addAction(CLEAR_BACKSTACK);
        filter.addAction(POP_BACKSTACK);
        filter.addAction(ACTIVITY_INTENT);
        return  filter;
    }

    /**
     * Actions outside the six known ones fall through every branch and are ignored.
     */
    @Override public void onReceive(Context context, Intent intent) {
        if (OPEN_LEFT_MENU_BROADCAST.equals(intent.getAction())) {
            // START opens the drawer on the start edge and END on the end edge; the activity
            // layout needs a DrawerLayout with the id drawer_layout.
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
            drawerLayout.openDrawer(Gravity.START);
        } else if (OPEN_CART_BROADCAST.equals(intent.getAction())) {
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
            drawerLayout.openDrawer(Gravity.END);
        } else if (CLOSE_DRAWER_BROADCAST.equals(intent.getAction())){
            DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
            drawerLayout.closeDrawers();
        } else if (CLEAR_BACKSTACK.equals(intent.getAction())) {
            clearBackStack();
        } else if (POP_BACKSTACK.equals(intent.getAction())) {
            // popBackStack only schedules the pop; the fragment manager performs it
            // asynchronously.
            fragmentManager.popBackStack();
        } else if(ACTIVITY_INTENT.equals(intent.getAction())) {
            activity.startActivity((Intent)intent.getParcelableExtra(ACTIVITY_INTENT));
        }

    }

}
