/*
 * Base for fragments shown as a drawer pane inside MainActivity. On attach the fragment registers
 * itself with the activity as a drawer listener, and on detach it removes itself. Drawer events
 * for its own container view are passed on to an optional paneListener. setUp must supply the
 * container view and DrawerLayout before events are filtered or isDrawerOpen can report true, and
 * it ends by calling the subclass hook onSetUp.
 */
package com.lanlevio.chronodrive.main;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import fr.lanlevio.datamanager.BaseFragment;

import timber.log.Timber;

public abstract class DrawerFragment extends BaseFragment
                                     implements DrawerLayout.DrawerListener {

    public final static String TAG = "DrawerFragment";

    protected DrawerLayout mDrawerLayout;
    protected View mFragmentContainerView;


    protected DrawerLayout.DrawerListener paneListener;

    // ======================= LifeCycle =======================
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a MainActivity fails the cast. The cause is logged and a new
        // ClassCastException is thrown, so attaching to any other activity aborts.
        try {
            ((MainActivity)activity).addDrawerListener(this);
        } catch (ClassCastException e) {
            Timber.w(e);
            throw new ClassCastException("Activity must implement DrawerActivity.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((MainActivity)getActivity()).removeDrawerListener(this);
    }

    @Override
    public void onDrawerSlide(View drawerView, float dX) {
        // The activity's listeners are called for every drawer. Comparing with
        // mFragmentContainerView keeps only this pane's events, and before setUp the field is
        // null, so nothing is forwarded.
        if (drawerView == mFragmentContainerView) {
            if (paneListener != null)
                paneListener.onDrawerSlide(drawerView, dX);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (drawerView == mFragmentContainerView) {
            if (paneListener != null)
                paneListener.onDrawerOpened(drawerView);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (drawerView == mFragmentContainerView) {
            if (paneListener != null)
                paneListener.onDrawerClosed(drawerView);
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // State changes carry no view, so they are forwarded for every drawer in the layout, not
        // just this pane.
        if (paneListener != null)
            paneListener.onDrawerStateChanged(newState);
    }

    public void setPaneListener(DrawerLayout.DrawerListener paneListener) {
        this.paneListener = paneListener;
    }

    // ======================= OTHERS =======================
    public void setUp(View fragmentContainerView, DrawerLayout drawerLayout) {

        mFragmentContainerView = fragmentContainerView;
        mDrawerLayout = drawerLayout;
        onSetUp();

    }

    public abstract void onSetUp();
    public abstract int getGravity();

    public boolean isDrawerOpen() {
        // False before setUp, when the layout is still null.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }
}
