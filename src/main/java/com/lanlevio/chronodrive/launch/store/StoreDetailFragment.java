/*
 * Shows one store's details (name, address, phone, opening hours and a map marker) and lets the
 * user enter that store, pick another one, or act on the store's migration state. newInstance puts
 * the Store and a bus id into the arguments, and onCreate reads both back. The buttons report the
 * user's choice by posting OnEnterStoreEvent or OnChangeStoreEvent on that bus. onViewCreated
 * fills the views and starts the asynchronous map request, and the fragment forwards its own
 * lifecycle callbacks to the MapView by hand.
 */
package com.lanlevio.chronodrive.launch.store;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.utils.IntentUtils;
import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.StoreMigrationState;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserSession;

import javax.inject.Inject;

import timber.log.Timber;

public class StoreDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys written by newInstance and read back in onCreate; both sides must use the same
     * constant or the lookup returns null.
     */
    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";
    private static final String PARAMETER_STORE = "PARAMETER_STORE";

    public static final String TAG = "DefaultStoreFragment";

    /**
     * Assigned during onCreate by the DI component. The field is package-private so the members
     * injector in this package can write it directly.
     */
    @Inject
    WarnManager mWarnManager;

    @Inject
    TagManager mTagManager;

    @Inject
    UserManager mUserManager;

    /**
     * Bound in onCreateView and set back to null when onDestroyView unbinds, which is why every
     * lifecycle forward checks it for null.
     */
    @BindView(R.id.default_store_mv)
    MapView mapView;

    /**
     * Assigned only inside the onMapReady callback, and only when the fragment is visible at that
     * moment.
     */
    private GoogleMap map;

    /**
     * Bus resolved from the id argument in onCreate; both event types are posted here.
     */
    private IkoBus mParentBus;

    /**
     * Read from the arguments in onCreate; every view-building method dereferences it without a
     * null check.
     */
    private Store mStore;

    @BindView(R.id.default_store_container_migration)
    LinearLayout mMigrationContainer;
    @BindView(R.id.default_store_tv_number)
    TextView mPhoneNumberTextView;
    @BindView(R.id.default_store_tv_migration_message)
    TextView mMigrationMessage;
    @BindView(R.id.default_store_btn_enter_this_store)
    Button mEnterStoreButton;
    @BindView(R.id.default_store_btn_migration)
    Button mMigrationButton;
    @BindView(R.id.default_store_btn_select_another_store)
    Button mSelectAnotherStoreButton;

    /**
     * Binding created in onCreateView; it is released exactly once, in onDestroyView.
     */
    private Unbinder mUnbinder;

    /**
     * Once true, setMap never requests the map again until the view is destroyed.
     */
    private boolean mapSet = false;

    /**
     * setMap does nothing while mapView is unbound, so before onCreateView has run this call
     * requests no map.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setMap(false);
    }

    public StoreDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        // getArguments() must be non-null, so the fragment has to be built through newInstance or
        // be given equivalent arguments.
        mStore = getArguments().getParcelable(PARAMETER_STORE);
        // The bus is looked up again on every onCreate, so the id must still resolve after the
        // fragment is recreated.
        mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_store, container, false);
        // Fills every @BindView field; this must happen before onViewCreated touches any of them.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the select-another button is wired to this fragment here. The phone number gets the
        // same listener conditionally below, and the enter and migration buttons get per-state
        // listeners from setUpMigrationState.
        mSelectAnotherStoreButton.setOnClickListener(this);

        mEnterStoreButton.setEnabled(true);
        // Depending on the migration state, this may replace the enter button's text, background
        // and listener.
        setUpMigrationStoreMigrationButtons();

        TextView storeName = view.findViewById(R.id.default_store_tv_city_name);
        // For example, name "Centre" and department "59" render as a bold "Centre" followed by "
        // (59)".
        storeName.setText(Html.fromHtml(String.format("<b>%s</b> (%s)", mStore.getName(), mStore.getDepartement())));

        TextView storeAddress = view.findViewById(R.id.default_store_tv_address);
        // Street, then zip on a new line, then city after a space. For example, "1 rue A" +
        // "59000" + "Ville" gives "1 rue A\n59000 Ville"; with no street and no zip, only the city
        // is shown.
        StringBuilder address = new StringBuilder();

        if (mStore.getStreetAndNumber() != null && !mStore.getStreetAndNumber().isEmpty()) {
            address.append(mStore.getStreetAndNumber());
        }

        if (mStore.getZipCode() != null && !mStore.getZipCode().isEmpty()) {
            if (address.length() > 0) {
                address.append("\n");
            }
            address.append(mStore.getZipCode());
        }

        if (address.length() > 0) {
            address.append(" ");
        }
        // The city is appended unconditionally, so the address text is set even when the street
        // and zip are both empty.
        address.append(mStore.getCity());
        storeAddress.setText(address.toString());


        // With no phone number, the layout's text stays and no click listener is attached, so
        // tapping does nothing.
        if (mStore.getTel() != null && !mStore.getTel().isEmpty()) {
            mPhoneNumberTextView.setText(mStore.getTel());
            mPhoneNumberTextView.setOnClickListener(this);
        }

        // Sunday hours take priority and use the four-value format. Otherwise the weekday times
        // are used only if both are non-empty and neither contains the text "null". The Sunday
        // branch does not apply these checks to the weekday times.
        String schedule = null;
        if (mStore.getOpeningSunday() != null && !mStore.getOpeningSunday().isEmpty()) {
            schedule = String.format(getString(R.string.default_store_tv_opening_sunday),
                    mStore.getOpening(), mStore.getClosing(), mStore.getOpeningSunday(), mStore.getClosingSunday());
        } else if (mStore.getOpening() != null && !mStore.getOpening().isEmpty()
                && !mStore.getOpening().contains("null")
                && mStore.getClosing() != null && !mStore.getClosing().isEmpty()
                && !mStore.getClosing().contains("null")) {
            schedule = String.format(getString(R.string.default_store_tv_opening),
                    mStore.getOpening(), mStore.getClosing());
        }
        // If neither branch matched, the opening-hours view keeps whatever the layout inflated.
        if (schedule != null) {
            TextView storeSchedule = view.findViewById(R.id.default_store_tv_opening);
            storeSchedule.setText(schedule);
        }

        // MapView.onCreate must run before getMapAsync is called in setMap.
        mapView.onCreate(savedInstanceState);

        // A non-null saved state means the view is being recreated, so the camera jumps straight
        // to the close zoom instead of animating.
        setMap(savedInstanceState != null);

        // Sends an analytics screen view for the store; the label is the identifier and name
        // joined by a dash, for example "123-Centre".
        mTagManager.sendTagScreenView("descriptif magasin",
                TagScreen.get(TagScreen.Type.STORE_CHOICE_SPECIFIC, mStore.getIdentifier(), mStore.getName()), "choix du magasin", String.format("%s-%s", mStore.getIdentifier(), mStore.getName()),
                null, getActivity());
    }

    @Override
    public void onResume() {
        // mapView is null after onDestroyView unbinds, so the forward is skipped in that case.
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // MapView.onDestroy must run before unbind, because unbind sets mapView to null. mapSet is
        // reset so that a recreated view requests the map again.
        if (mapView != null) {
            mapView.onDestroy();
        }
        mapSet = false;
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs only if mapView is still bound; after onDestroyView's unbind the field is null
        // and the call is skipped.
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the two cases match the two views that register this fragment as
        // their listener.
        switch (view.getId()) {
            case R.id.default_store_btn_select_another_store:
                // The parent reacts to the event; the fragment itself changes nothing.
                mParentBus.post(new OnChangeStoreEvent());
                break;
            case R.id.default_store_tv_number:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // For example, tel "0300000000" becomes the URI "tel:0300000000". ACTION_DIAL
                // opens the dialer with the number filled in but does not place the call.
                intent.setData(Uri.parse("tel:" + mStore.getTel()));
                // If no activity can handle the intent, startActivity throws. The exception is
                // logged and an error toast is shown instead of crashing.
                try {
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    Timber.w(e);
                    mWarnManager.makeToast(getActivity(), getString(R.string.default_store_tv_open_dialer_error),
                            R.style.ErrorWarn, R.integer.toast_normal_duration, null);
                }
                break;
        }
    }

    /**
     * The states handled by the first two cases of setUpMigrationStoreMigrationButtons get the
     * geolocation pin. Every other state gets the alternative marker, with a separate drawable on
     * tablets.
     */
    @DrawableRes
    private int getPoi() {
        StoreMigrationState migrationState = mStore.getMigrationState();
        if (migrationState == StoreMigrationState.CHRONODRIVE || migrationState == StoreMigrationState.MIGRATING) {
            return R.drawable.img_picto_geoloc;
        } else {
            if (ScreenUtils.isTablet(getContext())) {
                return R.drawable.auchandrive_poi_tablet;
            } else {
                return R.drawable.auchandrive_poi;
            }
        }
    }

    /**
     * Requests the map only once per view: mapSet is set right after getMapAsync, not in the
     * callback, so repeated calls before the map is ready do not queue a second request. The flag
     * is cleared again in onDestroyView.
     */
    protected void setMap(boolean hasSavedInstantState) {
        if (!mapSet && mapView != null && getActivity() != null) {
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    // If the fragment is not visible when the map arrives, nothing is drawn.
                    // Because mapSet is already true, the map is not requested again until the
                    // view is destroyed.
                    if (isVisible()) {
                        map = googleMap;
                        map.getUiSettings().setMyLocationButtonEnabled(false);
                        map.getUiSettings().setZoomControlsEnabled(false);

                        // Initialises the maps library before BitmapDescriptorFactory builds the
                        // marker icon.
                        MapsInitializer.initialize(getActivity());
                        final MarkerOptions markerOptions = new MarkerOptions();
                        // A store without a location shows the map with no marker and no camera
                        // move.
                        if (mStore.getLocation() != null) {
                            final LatLng target = new LatLng(mStore.getLocation().getLatitude(), mStore.getLocation().getLongitude());
                            markerOptions.position(target);
                            markerOptions.title(mStore.getName());
                            markerOptions.icon(BitmapDescriptorFactory.fromResource(getPoi()));

                            map.addMarker(markerOptions);
                            // On recreation the camera goes straight to zoom 16. On first display
                            // it starts at zoom 10 and animates in to 16 over 2000 ms.
                            if (hasSavedInstantState) {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 16));
                            } else {
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 10));
                                // Zoom in the Google Map
                                map.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
                            }
                        }
                    }
                }
            });
            mapSet = true;
        }
    }

    /**
     * Starts from the plain case: a green "enter this store" button that saves the store and posts
     * OnEnterStoreEvent, with nothing for the migration banner. Each state case then overrides
     * part of this before one call applies everything.
     */
    public void setUpMigrationStoreMigrationButtons() {
        boolean visible;
        Integer color = null;
        Integer migrationMessage = null;
        Integer migrationButtonText = null;
        int enterStoreText = R.string.default_store_btn_enter_this_store;
        Integer enterStoreButtonBackground = R.drawable.btn_rounded_green;
        View.OnClickListener migrationButtonClickListener = null;
        View.OnClickListener enterStoreClickListener = enterInStore();

        // Three states are handled. Any other state returns before setUpMigrationState, leaving
        // the banner and buttons as inflated.
        switch (mStore.getMigrationState()) {
            case CHRONODRIVE:
                visible = false;
                break;
            case MIGRATING:
                visible = true;
                color = R.color.green_dark;
                migrationMessage = R.string.default_store_chronodrive_migrates_to_auchandrive;
                migrationButtonText = R.string.default_store_btn_more_info;
                migrationButtonClickListener = openGetMoreInformation();
                break;
            // In this state the banner is red, the migration button opens the account-transfer
            // page, and the enter button turns red and opens an app store listing instead of
            // entering the store.
            case AUCHANDRIVE:
                visible = true;
                color = R.color.red;
                migrationMessage = R.string.default_store_already_migrated_to_auchandrive;
                migrationButtonText = R.string.default_store_btn_transfer_my_account;
                enterStoreText = R.string.default_store_btn_change_to_auchandrive;
                enterStoreButtonBackground = R.drawable.btn_rounded_red;
                migrationButtonClickListener = openTransferAccount();
                enterStoreClickListener = openAuchanDriveOnPlayStore();
                break;
            default:
                return;
        }
        setUpMigrationState(visible, color, migrationMessage, migrationButtonText, enterStoreText,
                enterStoreButtonBackground, migrationButtonClickListener, enterStoreClickListener);
    }

    /**
     * A null color keeps the banner's current background, and null message or button text
     * resources become empty text.
     */
    private void setUpMigrationState(boolean visible, @ColorRes @Nullable Integer colorId,
                                    @Nullable @StringRes Integer migrationMessage,
                                    @Nullable @StringRes Integer migrationButtonText,
                                    @StringRes int enterStoreText,
                                    @DrawableRes @Nullable Integer enterStoreButtonBackground,
                                    @Nullable View.OnClickListener migrationButtonListener,
                                    View.OnClickListener enterStoreListener) {

        if (colorId != null) {
            mMigrationContainer.setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        }
        mMigrationContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        mMigrationMessage.setText(migrationMessage != null ? getString(migrationMessage) : "");
        mMigrationButton.setText(migrationButtonText != null ? getString(migrationButtonText) : "");
        // A null listener, as in the first state, clears any previous click handler.
        mMigrationButton.setOnClickListener(migrationButtonListener);

        mEnterStoreButton.setText(getString(enterStoreText));
        // The Integer is unboxed here, so it must be non-null; every path in
        // setUpMigrationStoreMigrationButtons passes a drawable.
        mEnterStoreButton.setBackgroundResource(enterStoreButtonBackground);
        mEnterStoreButton.setOnClickListener(enterStoreListener);
    }

    private View.OnClickListener enterInStore() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session is saved before the event is posted, so the new shop id is already
                // stored when the parent handles OnEnterStoreEvent.
                saveThisStore();
                mParentBus.post(new OnEnterStoreEvent());
            }
        };
    }

    private View.OnClickListener openGetMoreInformation() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the click with the store identifier before opening the information page
                // in a browser.
                mTagManager.sendTagEventClick("bascule", "plus infos ici", mStore.getIdentifier(), "");
                IntentUtils.openWeb(getContext(), "https://accounts.example/drive");
            }
        };
    }

    private View.OnClickListener openTransferAccount() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTagManager.sendTagEventClick("bascule", "transferer mon compte", mStore.getIdentifier(), "");
                IntentUtils.openWeb(getContext(), "https://accounts.example/drive/login");
            }
        };
    }

    private View.OnClickListener openAuchanDriveOnPlayStore() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other migration clicks, no store identifier is sent with this event.
                mTagManager.sendTagEventClick("bascule", "continuer sur auchandrive", "", "");
                IntentUtils.openApplicationInAppStore(getContext(), "fr.lanlevio.auchandrive&hl=fr");
            }
        };
    }

    /**
     * The store identifier must parse as an int; otherwise NumberFormatException escapes the click
     * handler and OnEnterStoreEvent is never posted.
     */
    private void saveThisStore() {
        UserSession userSession = mUserManager.getUserSession();
        userSession.setShopID(Integer.parseInt(mStore.getIdentifier()));
        mUserManager.saveUserSession(userSession);
    }

    /**
     * Use this instead of the empty constructor. The Store and bus id go into the arguments so
     * they survive recreation and are read back in onCreate.
     */
    public static StoreDetailFragment newInstance(final String busId, final Store store) {
        StoreDetailFragment fragment = new StoreDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(StoreDetailFragment.PARAMETER_STORE, store);
        args.putString(StoreDetailFragment.PARAMETER_BUS_ID, busId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Marker events that carry no data; the parent reacts only to which type arrives on the bus.
     */
    public static class OnChangeStoreEvent {

    }

    public static class OnEnterStoreEvent {

    }
}
