/*
 * Shows every store from the store manager in a grid, lets the user order it by name (A–Z or Z–A)
 * or by distance, and posts the tapped store on the parent bus. The device location comes from the
 * fused location client once permission and a location provider are available; until then the
 * position button shows a no-geolocation label and leads to a permission request or the location
 * settings screen. An autocomplete field backed by a local city database lets the user pick a
 * city, whose location then becomes the distance reference. updateStore sorts listAllStores in
 * place and rebuilds the adapter from it, so grid positions and list indexes stay aligned for
 * onItemClick. Scrolling collapses the title, and that collapsed state is kept across recreation.
 */
package com.lanlevio.chronodrive.launch.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.PermissionUtil;
import com.lanlevio.chronodrive.launch.store.database.CityDatabaseHelper;
import com.lanlevio.chronodrive.launch.store.manager.CityManager;
import com.lanlevio.chronodrive.launch.store.manager.CityManagerImpl;
import com.lanlevio.chronodrive.utils.KeyboardUtils;
import com.lanlevio.edrive.manager.store.Store;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.comparators.StoreGpsComparator;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;
import com.lanlevio.ui.animation.ResizeAnimation;

import java.io.IOException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The fragment is the click listener for both filter buttons, the item click listener for store
 * cells and the scroll listener of the grid.
 */
public class StoreListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    public static final String TAG = "ChooseStoreFragment";
    /**
     * Argument key for the bus id that newInstance writes and onCreate reads back.
     */
    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";
    /**
     * Saved-state key under which titleHide is stored, so a collapsed title stays collapsed after
     * recreation.
     */
    private static final String TITLE_HIDE = "TITLE_HIDE";
    /**
     * Request code for the location settings screen; onActivityResult matches it and then
     * re-checks providers and permission.
     */
    private static final int LOCATION_ACTIVATE_REQUEST_CODE = 200;
    /**
     * Request code matched in onRequestPermissionsResult to handle the location permission answer.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 0;
    /**
     * Injected in onCreate, so these are null before it runs.
     */
    @Inject TagManager tagManager;
    @Inject StoreManager storeManager;
    @Inject UserManager userManager;
    /**
     * Bound in onCreateView and unbound in onDestroyView, so these views are only usable between
     * those two calls.
     */
    @BindView(R.id.choose_store_gv) GridView gridView;
    @BindView(R.id.choose_store_tv_title) View titleTv;
    @BindView(R.id.choose_store_btn_az) Button filterAzButton;
    @BindView(R.id.choose_store_btn_position) Button filterPositionButton;
    @BindView(R.id.choose_store_et_search) AutoCompleteTextView etInput;
    private Unbinder unbinder;
    private IkoBus parentBus;
    private StoreHolderAdapter listStoreAdapter;
    /**
     * Master list that updateStore sorts in place; its order matches the adapter, which lets
     * onItemClick index it by grid position.
     */
    private ArrayList<Store> listAllStores;
    /**
     * Current sort mode; updateStore compares it with each button's tag to decide which button is
     * selected.
     */
    private FilterType filterType = FilterType.AZ;
    private boolean titleHide;
    private FusedLocationProviderClient flpc;
    /**
     * Last device fix, null until one arrives; it is the reference for position sorting, cell
     * distances and the click tag.
     */
    private Location location;
    /**
     * Kept so the one-shot update request can be cancelled before a new one replaces it, and again
     * in onDestroy.
     */
    private LocationCallback locationCallback;
    private CityAdapter cityAdapter;
    /**
     * Replaced each time the city filter publishes; the suggestion click listener reads it by
     * dropdown position.
     */
    private ArrayList<City> suggestedCities;
    private CityManager cityManager;
    private List<City> citiesList;
    /**
     * Location of the picked city; cells use it for distances only when location is null, and the
     * A–Z button clears it.
     */
    private Location citySearchedLocation;
    /**
     * Opened in initCityDatabase and closed in onDestroyView.
     */
    private CityDatabaseHelper cityDBhelper;

    /**
     * The bus id goes into the arguments so it survives recreation; onCreate resolves the bus from
     * it, so the fragment needs these arguments to start.
     */
    public static StoreListFragment newInstance(String busId) {

        StoreListFragment fragment = new StoreListFragment();
        Bundle args = new Bundle();
        args.putString(PARAMETER_BUS_ID, busId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before onViewCreated, which reads storeManager and tagManager.
        DIManagerChronoDrive.getComponent().inject(this);

        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_store_list, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Suggestions are filtered only once at least three characters have been typed.
        etInput.setThreshold(3);
        // Picking a suggestion switches to distance sorting around the city, shows the city name
        // in the field and on the position button, and marks that button selected.
        etInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                filterType = FilterType.POSITION;
                // pos indexes the list the city adapter last published, which is the list the
                // dropdown is showing.
                City city = suggestedCities.get(pos);
                citySearchedLocation = city.getLocation();
                updateStore(citySearchedLocation);
                etInput.setText(city.getName());
                filterPositionButton.setText(city.getName());
                filterAzButton.setSelected(false);
                filterPositionButton.setSelected(true);
                KeyboardUtils.hideKeyboard(etInput);
            }
        });

        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        // Restores a collapsed title at once, with no animation.
        if (savedInstanceState != null && savedInstanceState.getBoolean(TITLE_HIDE)) {
            titleHide = true;
            titleTv.setVisibility(View.GONE);
        }

        // The A–Z button's tag flips between AZ and ZA in onClick; updateStore compares these tags
        // with filterType to set the selected state.
        filterAzButton.setTag(FilterType.AZ);
        filterAzButton.setOnClickListener(this);

        // No click listener is set here; enablePositionTracking and currentLocation attach one
        // only when location can be used.
        filterPositionButton.setTag(FilterType.POSITION);

        // Each grid cell gets its own StoreHolder.
        Factory<? extends Holder<StoreWrapper>> factory = new Factory<Holder<StoreWrapper>>() {

            @Override
            public Holder<StoreWrapper> create() {

                return new StoreHolder();
            }
        };

        listStoreAdapter = new StoreHolderAdapter(
                getLayoutInflater(savedInstanceState),
                factory
        );
        // Copying into a new list lets updateStore sort in place without reordering the collection
        // the manager returned.
        listAllStores = new ArrayList<>(storeManager.getAllStores());

        // The adapter is filled and attached before the first sort, so the grid has content even
        // if updateStore finds no comparator.
        listStoreAdapter.addAll(wrapStores(listAllStores));
        gridView.setAdapter(listStoreAdapter);

        // On a first view location is still null; with the default AZ mode this sorts by name.
        updateStore(location);

        tagManager.sendTagScreenView(
                "choix du magasin",
                TagScreen.get(TagScreen.Type.STORE_CHOICE),
                "choix du magasin",
                null,
                null,
                getActivity()
        );

        // etInput must already be bound here, because initCityDatabase attaches the city adapter
        // to it.
        initCityDatabase();

        // Runs last, so location results find the adapter and store list already built.
        enablePositionTracking();
    }

    /**
     * Has three outcomes: without permission it shows the no-geolocation label and asks for
     * permission; with permission but no provider it shows that label and the button opens
     * location settings; with both it enables the button and fetches a location.
     */
    private void enablePositionTracking() {

        // It is also reached from result callbacks, when the activity may already be finishing.
        if (getActivity() == null || getActivity().isFinishing()) {

            return;
        }

        final LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on counts as enabled.
        final boolean isGpsEnabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        final boolean havePermission = PermissionUtil.hasAllPermissions(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (!havePermission || !isGpsEnabled) {

            filterPositionButton.setText(getString(R.string.choose_store_tv_filter_position_no_geoloc));
            // Clears any earlier listener before the branch below decides whether a new one is
            // attached.
            filterPositionButton.setOnClickListener(null);

            if (!havePermission) {

                requestLocationPermission();
            } else {

                filterPositionButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The result comes back to onActivityResult with
                        // LOCATION_ACTIVATE_REQUEST_CODE, which runs this check again.
                        startActivityForResult(
                                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                LOCATION_ACTIVATE_REQUEST_CODE
                        );
                    }
                });
            }
        } else {

            filterPositionButton.setText(getString(R.string.choose_store_tv_filter_position));
            filterPositionButton.setOnClickListener(this);
            getLocation();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked; enablePositionTracking reads the provider and permission
        // state again itself.
        if (requestCode == LOCATION_ACTIVATE_REQUEST_CODE) {

            enablePositionTracking();
        }
    }

    /**
     * Asks first for the last known location and, when none exists, for one single low-power
     * update.
     */
    private void getLocation() {

        // Only refresh when no location is known or the known one is older than 30 minutes
        if (isAdded() && getActivity() != null && (location == null || Math.abs(location.getTime() - System.currentTimeMillis()) > 1800000)) {

            // The client is kept in a field so onDestroy can cancel the pending callback.
            flpc = LocationServices.getFusedLocationProviderClient(getActivity());

            // Either fine or coarse permission is enough; without both it returns silently.
            if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // The task completes later, so the listener checks again that the fragment is
            // attached.
            flpc.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {

                        @Override
                        public void onSuccess(Location loc) {

                            // The fragment may have been detached between the request and its
                            // answer.
                            if (!isAdded() || getActivity() == null) {

                                return;
                            }

                            if (loc != null) {

                                location = loc;
                                currentLocation(loc);
                            } else {

                                // Cancelling the previous callback keeps at most one update
                                // request pending.
                                if (locationCallback != null) {
                                    flpc.removeLocationUpdates(locationCallback);
                                }

                                locationCallback = new LocationCallback() {
                                    @Override
                                    public void onLocationResult(LocationResult result) {

                                        super.onLocationResult(result);
                                        // Only the first location of the batch is used; with one
                                        // update requested, one result is expected.
                                        if (result != null && !result.getLocations().isEmpty()) {

                                            currentLocation(result.getLocations().get(0));
                                        }
                                    }
                                };

                                // A single low-power update, with both intervals set to 1000 ms.
                                LocationRequest locationRequest = LocationRequest.create()
                                        .setPriority(LocationRequest.PRIORITY_LOW_POWER)
                                        .setInterval(1000)
                                        .setFastestInterval(1000)
                                        .setNumUpdates(1);

                                // Permission is checked again inside the callback because it can
                                // change while the last-location task runs.
                                if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                // A null looper delivers results on the calling thread's looper,
                                // which here is the thread running the success listener.
                                flpc.requestLocationUpdates(locationRequest, locationCallback, null);
                            }
                        }
                    });
        }
    }

    /**
     * A non-null fix switches the mode to POSITION and enables the position button; a null one
     * restores the no-geolocation label and removes its listener but keeps the current mode. In
     * both cases the location is stored and the list sorted again.
     */
    public void currentLocation(Location location) {

        // Guards against updates that arrive after the fragment has been detached.
        if (isAdded()) {
            if (location != null) {

                filterType = FilterType.POSITION;
                filterPositionButton.setText(getString(R.string.choose_store_tv_filter_position));
                filterPositionButton.setOnClickListener(this);
            } else {

                filterPositionButton.setText(getString(R.string.choose_store_tv_filter_position_no_geoloc));
                filterPositionButton.setOnClickListener(null);
            }

            this.location = location;

            updateStore(this.location);
        }
    }

    /**
     * Creates and opens the bundled city database, then builds the city manager and preloads the
     * dropdown. Only android.database.SQLException is caught; after it is logged, setup still goes
     * on with the helper.
     */
    public void initCityDatabase() {
        cityDBhelper = new CityDatabaseHelper(getActivity());
        try{
            cityDBhelper.createDataBase();
            Timber.i("TRY OPENING DB.sqlite");
            cityDBhelper.openDataBase();
        } catch(android.database.SQLException ioe){
            Timber.e(ioe);
        }
        cityManager = new CityManagerImpl(cityDBhelper.getCityDao());
        // These cities fill the adapter before any filtering; a null list leaves it empty.
        citiesList = cityDBhelper.get20Cities();
        cityAdapter = new CityAdapter(LayoutInflater.from(getActivity()));

        if(citiesList != null)
            cityAdapter.addAll(citiesList);
        etInput.setAdapter(cityAdapter);
    }

    /**
     * The A–Z button reverses direction when its mode is already active, or else switches to that
     * mode, and clears any city search. The position button sorts by device location.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.choose_store_btn_az:

                // Resets the position button, which may be showing a picked city's name, to match
                // whether a device location is known.
                if (location != null) {

                    filterPositionButton.setText(getString(R.string.choose_store_tv_filter_position));
                    filterPositionButton.setOnClickListener(this);
                } else {

                    filterPositionButton.setText(getString(R.string.choose_store_tv_filter_position_no_geoloc));
                    filterPositionButton.setOnClickListener(null);
                }

                // Example: with filterType AZ and tag AZ the mode becomes ZA and the label changes
                // to Z–A; a second click goes back to AZ. Coming from POSITION while the tag is
                // ZA, the mode becomes ZA without toggling.
                final FilterType tagType = (FilterType)view.getTag();
                if(filterType == tagType){
                    switch (filterType){
                        case AZ:
                            filterType = FilterType.ZA;
                            filterAzButton.setTag(filterType);
                            filterAzButton.setText(R.string.choose_store_tv_filter_za);
                            break;
                        case ZA:
                            filterType = FilterType.AZ;
                            filterAzButton.setTag(filterType);
                            filterAzButton.setText(R.string.choose_store_tv_filter_az);
                            break;
                    }
                } else {
                    filterType = tagType;
                }

                updateStore(location);
                // With the city location cleared, cells show distances only from the device
                // location.
                this.citySearchedLocation = null;
                this.etInput.setText("");
                break;
            // If location is still null, updateStore finds no comparator and keeps the current
            // order, but still marks this button selected.
            case R.id.choose_store_btn_position:
                filterType = FilterType.POSITION;
                updateStore(location);
                break;
        }
    }

    /**
     * Only fine location is requested; enablePositionTracking checks for that same permission.
     */
    private void requestLocationPermission() {

        PermissionUtil.requestPermissions(
                this,
                LOCATION_PERMISSION_REQUEST_CODE,
                android.Manifest.permission.ACCESS_FINE_LOCATION
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // On a grant, enablePositionTracking runs again and fetches a location if a provider is
        // on; on a denial, the rationale appears only when the system says one should be shown.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {

            if (PermissionUtil.havePermissionsBeenGranted(grantResults)) {

                enablePositionTracking();
            } else {

                if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION) || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {

                    showRationale();
                }
            }
        }
    }

    /**
     * The positive button, labelled as not reconsidering, only dismisses the dialog; the negative
     * button, labelled as reconsidering, asks for the permission again.
     */
    private void showRationale() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == DialogInterface.BUTTON_POSITIVE) {

                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {

                    requestLocationPermission();
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert);
        builder.setTitle(R.string.permissions_permission_denied_title)
                .setMessage(R.string.permissions_request_location_message)
                .setPositiveButton(R.string.permissions_dont_rethink, listener)
                .setNegativeButton(R.string.permissions_rethink, listener)
                .show();
    }

    /**
     * Cancels any pending one-shot request so its callback is not delivered after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (flpc != null && locationCallback != null) {

            flpc.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * After unbind the bound view fields are cleared, and the city database is closed along with
     * the view that used it.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        unbinder.unbind();
        if (cityDBhelper != null) {
            cityDBhelper.close();
        }
    }

    /**
     * The store is read from the adapter and posted on the parent bus; the analytics event then
     * reads the same position from listAllStores, which shares the adapter's order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        StoreWrapper w = (StoreWrapper) parent.getAdapter().getItem(position);
        parentBus.post(new OnStoreChosenEvent(w.store));

        KeyboardUtils.hideKeyboard(etInput);

        //TagManager
        if(location != null && listAllStores != null && !listAllStores.isEmpty() && listAllStores.get(position).getLocation() != null) {
            // Math.round gives whole metres and the integer division drops the remainder, so
            // 2740.6 m is sent as "2". Only the chosen store's location is checked for null.
            tagManager.sendTagEventClick(
                    "choix magasin",
                    listAllStores.get(position).getCity(),
                    "" + Math.round(listAllStores.get(position).getLocation().distanceTo(location)) / 1000,
                    null
            );
        }else{
            // This branch also runs when the chosen store has no location, not only when the
            // device location is unknown.
            Timber.w("can't access location");
            tagManager.sendTagEventClick(
                    "choix magasin",
                    listAllStores.get(position).getCity(),
                    null,
                    null
            );
        }
    }

    /**
     * Sets each button's selected state, sorts with the comparator for the current mode, then
     * rebuilds the adapter. POSITION with a null hint has no comparator, so the previous order is
     * kept.
     */
    private void updateStore(Location hintLocation) {

        // Example: with filterType ZA, the A–Z button's tag is ZA, so that button is selected and
        // the position button, tagged POSITION, is not.
        filterAzButton.setSelected(filterAzButton.getTag().equals(filterType));
        filterPositionButton.setSelected(filterPositionButton.getTag().equals(filterType));

        Comparator<Store> comparator = null;
        switch (filterType) {
            case AZ:
                comparator = new AZComparator();
                break;
            case ZA:
                comparator = new ZAComparator();
                break;
            case POSITION:
                if (hintLocation != null)
                    comparator = new StoreGpsComparator(hintLocation);
                break;
        }

        if (comparator != null) {
            // Sorting in place changes the order onItemClick relies on, which is why the adapter
            // is rebuilt from this same list below.
            Collections.sort(listAllStores, comparator);
        }

        // Clear, add and notify together replace the grid content in one pass.
        listStoreAdapter.clear();
        listStoreAdapter.addAll(wrapStores(listAllStores));
        listStoreAdapter.notifyDataSetChanged();
    }

    /**
     * Collections2.transform returns a lazy view, so copying it into an ArrayList creates each
     * wrapper once.
     */
    private ArrayList<StoreWrapper> wrapStores(Collection<Store> oList) {

        return new ArrayList<>(Collections2.transform(oList, new Function<Store, StoreWrapper>() {

            @Override
            public StoreWrapper apply(Store store) {

                return new StoreWrapper(store);
            }
        }));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        outState.putBoolean(TITLE_HIDE, titleHide);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Only a finger drag collapses the title; flings and idle states do not.
        if (SCROLL_STATE_TOUCH_SCROLL == scrollState) {

            hideTitle();
            // The keyboard is hidden only while it is taking text input.
            if (KeyboardUtils.keyboardAcceptsText(getActivity())) {
                KeyboardUtils.hideKeyboard(etInput);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Runs once; it shrinks the title from its current height to zero and grows the grid by the
     * same amount. Example: a 120 px title and an 800 px grid give a grid height of 920 px.
     */
    private void hideTitle() {

        if (!titleHide) {

            titleHide = true;
            ResizeAnimation resizeAnimation = new ResizeAnimation(
                    titleTv,
                    null,
                    titleTv.getHeight(),
                    0,
                    getResources().getInteger(R.integer.anim_speed)
            );

            // Writing the layout param directly takes effect on the next layout pass.
            gridView.getLayoutParams().height = gridView.getHeight() + titleTv.getHeight();

            titleTv.startAnimation(resizeAnimation);
        }
    }

    private enum FilterType {
        AZ, ZA, POSITION
    }

    /**
     * Event posted on the parent bus with the store the user tapped.
     */
    public static class OnStoreChosenEvent {

        private final Store store;

        public OnStoreChosenEvent(Store store) {

            this.store = store;
        }

        public Store getStore() {

            return store;
        }
    }

    /**
     * Negating the A–Z result reverses the order: "Alpha" against "Beta" is negative for A–Z and
     * positive here, so "Beta" comes first.
     */
    private class ZAComparator extends AZComparator {

        @Override
        public int compare(Store lhs, Store rhs) {

            return -super.compare(lhs, rhs);
        }
    }

    /**
     * String.compareTo is case-sensitive, so a name starting with an uppercase letter sorts before
     * any name starting with a lowercase one, such as "Zeta" before "alpha".
     */
    private class AZComparator implements Comparator<Store> {

        @Override
        public int compare(Store lhs, Store rhs) {

            return lhs.getName().compareTo(rhs.getName());
        }
    }

    /**
     * toString renders a store as zip code, a dash and the name, for example "12345 - Example".
     */
    private class StoreWrapper {

        public final Store store;

        public StoreWrapper(Store store) {

            this.store = store;
        }

        public String toString() {

            return String.format("%s - %s", store.getZipCode(), store.getName());
        }
    }

    /**
     * The filter is built once and reused; each run starts from a fresh copy of all stores, keeps
     * those matching the typed prefix, sorts them by distance from the device location and
     * publishes the wrapped list.
     */
    public class StoreHolderAdapter extends HolderAdapter<StoreWrapper> implements Filterable {

        private Filter filter;

        StoreHolderAdapter(LayoutInflater inflater, Factory<? extends Holder<StoreWrapper>> factory) {

            super(inflater, factory);
        }

        @Override
        public Filter getFilter() {

            if (filter == null) {

                filter = new Filter() {

                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {

                        ArrayList<Store> stores = new ArrayList<>(storeManager.getAllStores());
                        stores = new ArrayList<>(Collections2.filter(
                                stores,
                                new Predicate<Store>() {

                                    @Override
                                    public boolean apply(Store store) {

                                        // Example: "Par" becomes "par" and matches a store named
                                        // "Paris Nord"; a typed "750" matches zip code "75012" by
                                        // prefix, without any case change.
                                        final String searchedText = constraint.toString().toLowerCase(Locale.getDefault());

                                        return store.getZipCode().startsWith(searchedText)

                                                || store.getName().toLowerCase(Locale.getDefault())
                                                .startsWith(searchedText);
                                    }
                                }
                        ));

                        // The distance reference is the location field as it is when filtering
                        // runs.
                        Collections.sort(
                                stores,
                                new StoreGpsComparator(location)
                        );

                        ArrayList<StoreWrapper> results = wrapStores(
                                stores
                        );

                        FilterResults fr = new FilterResults();
                        fr.values = results;
                        fr.count = results.size();

                        return fr;
                    }

                    @Override
                    protected void publishResults(
                            CharSequence constraint,
                            FilterResults results
                    ) {

                        // publishResults replaces the adapter content; a null value list leaves
                        // the grid empty.
                        List<StoreWrapper> oList = (List<StoreWrapper>) results.values;
                        clear();
                        if (oList != null) {

                            addAll(oList);
                        }

                        notifyDataSetChanged();
                    }
                };
            }

            return filter;
        }
    }

    /**
     * One holder per cell: getView keeps the two text views that setContent later fills.
     */
    public class StoreHolder implements Holder<StoreWrapper> {

        private TextView tvDistance;
        private TextView tvName;

        @Override
        public View getView(LayoutInflater inflater, ViewGroup parent, StoreWrapper store) {

            View view = inflater.inflate(R.layout.cell_choose_store, parent, false);

            tvDistance = view.findViewById(R.id.cell_choose_store_tv_distance);
            tvName = view.findViewById(R.id.cell_choose_store_tv_name);

            return view;
        }

        /**
         * Formats with one decimal and at least one integer digit, so 2.74 gives "2.7" and 12
         * gives "12.0"; the decimal separator follows the default locale.
         */
        public String roundKm(double distance) {

            DecimalFormat df = new DecimalFormat("#0.0");
            return df.format(distance);
        }

        @Override
        public void setContent(StoreWrapper content) {

            // The zip code is plain and the upper-cased name is wrapped in bold tags that
            // Html.fromHtml renders.
            String name = content.store.getZipCode() +
                    " - <b>" +
                    content.store.getName().toUpperCase(Locale.getDefault()) +
                    "</b>";
            tvName.setText(Html.fromHtml(name));

            String distanceText = "";
            // The device location wins over a picked city's. Example: a store 2740 m away gives
            // 2.74 km, shown as "2.7" in the km string. A store without a location gets empty
            // text, which also clears what a reused cell showed before.
            if ((location != null || citySearchedLocation != null) && content.store.getLocation() != null) {

                distanceText = String.format(
                        getResources().getString(R.string.cell_choose_store_tv_km),
                        roundKm((location != null ? location : citySearchedLocation).distanceTo(content.store.getLocation()) / 1000.0)
                );
            }
            tvDistance.setText(distanceText);
        }
    }

    /**
     * Single-TextView cell that shows a city as zip code, a dash and the name.
     */
    private class CityHolder implements Holder<City> {

        TextView cityView;

        @Override
        public View getView(LayoutInflater inflater, ViewGroup parent, City item) {

            cityView = (TextView)inflater.inflate(R.layout.cell_city, null);
            return cityView;
        }

        @Override
        public void setContent(City item) {

            String cityStr = String.format("%s - %s", item.getZipcode(), item.getName());
            cityView.setText( cityStr);
        }
    }

    /**
     * Each getFilter call builds a new filter that asks cityManager for matches and publishes
     * them.
     */
    private class CityAdapter extends HolderAdapter<City> implements Filterable {

        private CityAdapter(LayoutInflater layoutInflater) {

            super(layoutInflater, new Factory<Holder<City>>(){

                @Override
                public Holder<City> create() {

                    return new CityHolder();
                }
            });
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // This runs on the filter's worker thread. suggestedCities is replaced in
                    // publishResults, and the item click listener reads it later by position.
                    Collection<City> result = cityManager.searchCities(constraint.toString());

                    ArrayList<City> cities = new ArrayList<>(result);
                    FilterResults fr = new FilterResults();
                    fr.values = cities;
                    fr.count = cities.size();
                    return fr;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    List<City> values = (List<City>)results.values;
                    // The same list object is both kept for the suggestion click listener and
                    // added to the adapter, so the click position and the shown row match.
                    suggestedCities = (ArrayList<City>) results.values;
                    CityAdapter.this.clear();
                    if(values != null)
                        CityAdapter.this.addAll(values);
                    CityAdapter.this.notifyDataSetChanged();
                }
            };
        }
    }
}
