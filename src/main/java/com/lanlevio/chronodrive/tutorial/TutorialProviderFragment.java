/*
 * A single tutorial page. Each factory picks the page's layout and number, and both values go into
 * the saved state so a recreated page inflates the same layout. Page four also wires a button that
 * closes the hosting activity with RESULT_CANCELED.
 */
package com.lanlevio.chronodrive.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;

public class TutorialProviderFragment extends BaseFragment {
    private static final String STATE_LAYOUT = "STATE_LAYOUT";
    private static final String STATE_PAGE_NUMBER = "STATE_PAGE_NUMBER";
    /**
     * Layout resource id; it stays 0 until a factory sets it or onCreateView reads it back from
     * the saved state.
     */
    private int layout;
    /**
     * Set to 1 to 4 by the factories; onViewCreated tests it for 4.
     */
    private int pageNumber = 0;

    /**
     * The values are written straight to fields, not into arguments, so they survive recreation
     * only through onSaveInstanceState.
     */
    public static Fragment newFirstPageInstance() {
        TutorialProviderFragment firstPage = new TutorialProviderFragment();
        firstPage.layout = R.layout.fragment_tutorial_page_one;
        firstPage.pageNumber = 1;
        return firstPage;
    }

    public static Fragment newFourthPageInstance() {
        TutorialProviderFragment fourthPage = new TutorialProviderFragment();
        fourthPage.layout = R.layout.fragment_tutorial_page_four;
        fourthPage.pageNumber = 4;

        return fourthPage;
    }

    public static Fragment newSecondPageInstance() {
        TutorialProviderFragment secondPage = new TutorialProviderFragment();
        secondPage.layout = R.layout.fragment_tutorial_page_two;
        secondPage.pageNumber = 2;
        return secondPage;
    }

    public static Fragment newThirdPageInstance() {
        TutorialProviderFragment thirdPage = new TutorialProviderFragment();
        thirdPage.layout = R.layout.fragment_tutorial_page_third;
        thirdPage.pageNumber = 3;

        return thirdPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A recreated instance starts with default field values, so it takes both from the bundle
        // before inflating.
        if(savedInstanceState != null){
            this.layout = savedInstanceState.getInt(STATE_LAYOUT);
            this.pageNumber = savedInstanceState.getInt(STATE_PAGE_NUMBER);
        }
        return inflater.inflate(this.layout, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_LAYOUT, this.layout);
        outState.putInt(STATE_PAGE_NUMBER, this.pageNumber);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only page four has the begin-shopping image, so the other pages skip this lookup.
        if(this.pageNumber == 4) {
            ImageView imgBeginShopping = view.findViewById(R.id.fragment_tutorial_page_six_img_begin_shopping);
            imgBeginShopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentSellerCategory = new Intent();
                    // Sends the same result as WelcomeFragment's "maybe later" button:
                    // RESULT_CANCELED with an empty intent.
                    TutorialProviderFragment.this.getActivity().setResult(Activity.RESULT_CANCELED, intentSellerCategory);
                    TutorialProviderFragment.this.getActivity().finish();
                }
            });
        }
    }
}
