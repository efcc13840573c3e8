/*
 * Shows the user's current store: opening hours, address, a navigate button and a change-store
 * button. The layout then splits by device. Phones get a dial button and a contact-us button that
 * posts OnClickContactUsEvent on the parent bus named in the arguments. Tablets get the phone
 * number as text and embed ContactFormFragment in a child container. The store is looked up from
 * the session's shop id in initCommonUi, which must run before either device branch.
 */
package com.lanlevio.chronodrive.main.contact;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import javax.inject.Inject;

public class ContactFragment extends BaseFragment {


    /*
    ***************************************************************************
    ** CONSTANTS
    ***************************************************************************
    */

    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";


    /*
    ***************************************************************************
    ** ATTRIBUTES
    ***************************************************************************
    */

    // dagger's stuff
    @Inject StoreManager   mStoreManager;
    /**
     * These managers are injected in onCreate, before the view methods read them.
     */
    @Inject UserManager    mUserManager;
    @Inject WarnManager    mWarnManager;
    @Inject TagManager     mTagManager;

    // views references
    @BindView(R.id.contact_tv_timesheet)TextView mTimeSheetTextView;
    @BindView(R.id.contact_tv_address)TextView   mAddressTextView;
    @BindView(R.id.contact_btn_navigate)Button   mNavigateButton;
    /**
     * Looked up by findViewById. initSmartphoneSpecificUi dereferences only the two buttons, and
     * initTabletSpecificUi only the text view.
     */
    private Button mPhoneNumberButton;
    private TextView mPhoneContactTextView;
    private Button mContactUsButton;

    // others
    private Store     mCurrentStore;

    //Event bus between Fragments
    private IkoBus parentBus;

    /*
    ***************************************************************************
    ** CONSTRUCTOR
    ***************************************************************************
    */

    public static ContactFragment newInstance(String parentBusId) {

        // The bus id goes into the arguments, so a recreated fragment finds the same bus again in
        // onCreate.
        ContactFragment cf = new ContactFragment();

        Bundle arguments = new Bundle();

        arguments.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        cf.setArguments(arguments);

        return cf;
    }

    /*
    ***************************************************************************
    ** LIFECYCLE METHODS
    ***************************************************************************
    */


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection comes first, since the bus lookup and all later setup rely on it.
        DIManagerChronoDrive.getComponent().inject(this);

        // bus
        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        // The returned unbinder is not stored, so these bindings are never explicitly released.
        ButterKnife.bind(this, view);

        mPhoneNumberButton = view.findViewById(R.id.contact_btn_phone_number);
        mPhoneContactTextView = view.findViewById(R.id.contact_tv_phone_contact);
        mContactUsButton = view.findViewById(R.id.contact_btn_contact_us);

        ((BaseActivity) getActivity()).getSupportActionBar().
                                            setTitle(R.string.navigation_tv_contact);

        // The action bar title is set here on each view creation, and the activity must be a
        // BaseActivity.
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // initCommonUi sets mCurrentStore, which both device-specific methods read, so it must run
        // first.
        initCommonUi();

        if (ScreenUtils.isTablet(getActivity()))
            initTabletSpecificUi();
        else
            initSmartphoneSpecificUi();

        // reporting
        mTagManager.sendTagScreenView("services", TagScreen.get(TagScreen.Type.CONTACT),
                "nous contacter", null, null, getActivity());
    }

    /*
    ***************************************************************************
    ** INTERNAL METHODS
    ***************************************************************************
    */

    private void initCommonUi() {

        // components
        mCurrentStore = mStoreManager.getStore(mUserManager.getUserSession().getShopID());
        // A non-empty Sunday opening selects the four-value format with both weekday and Sunday
        // hours. A null or empty value selects the two-value format with weekday hours only.
        String timeslot;
        if (mCurrentStore.getOpeningSunday() != null && !mCurrentStore.getOpeningSunday().isEmpty()) {

            timeslot = String.format(getString(R.string.contact_content_timeslot_sunday),
                    mCurrentStore.getOpening(), mCurrentStore.getClosing(),
                    mCurrentStore.getOpeningSunday(), mCurrentStore.getClosingSunday());
        }
        else {

            timeslot = String.format(getString(R.string.contact_content_timeslot), mCurrentStore.getOpening(),
                    mCurrentStore.getClosing());
        }
        // The formatted hours go into the timesheet text view.
        mTimeSheetTextView.setText(timeslot);

        // address concatenated with zipcode and city
        String address = mCurrentStore.getStreetAndNumber();
        // The address is built as street, zip code and city, separated by single spaces.
        address += " " + mCurrentStore.getZipCode();
        address += " " + mCurrentStore.getCity();
        mAddressTextView.setText(address);

        // The navigate button is set up on both phones and tablets.
        mNavigateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateToStore();
            }
        });
    }

    private void initSmartphoneSpecificUi() {

        /* ------------------------ NUMERO UNIQUE -------------------------------- */

        // phone button
        mPhoneNumberButton.setText(mCurrentStore.getTel());

        // Used below to test for telephony.
        PackageManager pm = getActivity().getPackageManager();

        // listeners
        mPhoneNumberButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tagged before the dialer is opened.
                mTagManager.sendTagEventClick("affichage magasin", "numero telephone", mCurrentStore.getName());
                callTheStore();
            }
        });

        // setOnClickListener makes a view clickable, so this call must come after it to take
        // effect. Without telephony the number is still shown but cannot be tapped.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {

            mPhoneNumberButton.setClickable(false);
        }

        /* ------------------------ FORMULAIRE -------------------------------- */

        mContactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagManager.sendTagEventClick("affichage magasin", "contactez-nous", mCurrentStore.getName());
                // ContactContainerFragment listens on this bus and answers by showing the form.
                parentBus.post(new OnClickContactUsEvent());
            }
        });
    }

    /**
     * On tablets the form is added only when the container is empty. After recreation the child
     * fragment manager has already restored it, so this avoids a second copy.
     */
    private void initTabletSpecificUi() {

        /* ------------------------ NUMERO UNIQUE -------------------------------- */


        // phone num
        mPhoneContactTextView.setText(String.format(getString(R.string.contact_content_phone_contact),
                mCurrentStore.getTel()));

        /* ------------------------ FORMULAIRE -------------------------------- */

        if (getChildFragmentManager().findFragmentById(R.id.contact_form_fl) == null)
            getChildFragmentManager().beginTransaction().replace(R.id.contact_form_fl,
                    ContactFormFragment.newInstance()).commit();
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but places no call.
     */
    private void callTheStore() {

        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + mCurrentStore.getTel()));

        try {
            // Without an app to handle the intent, the catch shows a toast instead of crashing.
            startActivity(callIntent);
        } catch(ActivityNotFoundException ex) {
            mWarnManager.makeActivityToast(getActivity(), getString(R.string.contact_dial_toast),
                    R.style.NormalWarm, getResources().getInteger(R.integer.toast_normal_duration), null);
        }
    }

    /**
     * Opens the store in a maps app using a geo URI. For example, latitude 48.5, longitude 2.25
     * and the name Store give "geo:48.5,2.25?q=48.5%2C2.25(Store)&z=16". Uri.encode escapes the
     * comma and any spaces but leaves the parentheses, and z=16 sets the zoom.
     */
    private void navigateToStore() {

        double latitude = mCurrentStore.getLocation().getLatitude();
        double longitude = mCurrentStore.getLocation().getLongitude();
        String labeledLocation = mCurrentStore.getName();

        String uri = "geo:" + latitude + "," + longitude;

        uri += "?q=" + Uri.encode(latitude + "," + longitude + "(" + labeledLocation + ")") + "&z=16";
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        try {
            // With no maps app installed, the catch shows a toast instead of crashing.
            startActivity(mapIntent);
        } catch(ActivityNotFoundException ex) {
            mWarnManager.makeActivityToast(getActivity(), getString(R.string.contact_navigate_toast),
                    R.style.NormalWarm, getResources().getInteger(R.integer.toast_normal_duration), null);
        }
    }

    /*
    ***************************************************************************
    ** CLICK METHODS
    ***************************************************************************
    */

    @OnClick(R.id.contact_btn_change_mag)
    public void onClickChangeMag(){
        // Tags the click, then sends the intent returned by
        // MainActionReceiver.openChangeStoreDialog as a broadcast.
        mTagManager.sendTagEventClick("affichage magasin", "changer de magasin", mCurrentStore.getName());
        getActivity().sendBroadcast(MainActionReceiver.openChangeStoreDialog());
    }

    /**
     * Carries no data; ContactContainerFragment.onEvent acts on its type alone.
     */
    public static class OnClickContactUsEvent {
    }
}
