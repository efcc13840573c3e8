/*
 * Scans barcodes with ZXingScannerView and acts on the product found. Once camera permission is
 * held and the fragment is visible, the camera starts with this fragment as result handler. Every
 * result goes to handleResult, which searches the code as an EAN and then opens the product
 * detail, fetches substitutes, or offers to suggest the product. The camera stops after each
 * result. It starts again from the dialog buttons, from ProductDetailFragment.DismissEvent on the
 * bus, or from onError. Substitutes found are stored and broadcast to the action receivers
 * registered in onResume and unregistered in onPause.
 */
package com.lanlevio.chronodrive.main.scan;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.Result;
import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.utils.PermissionUtil;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.search.SubstitutionManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class ScanFragment extends BaseFragment implements ActionDelegate<List<Product>>, ZXingScannerView.ResultHandler {

    /**
     * Must match the code checked in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1200;

    /**
     * Each receiver is set up and registered with the activity in onResume and unregistered in
     * onPause.
     */
    @Inject
    @Named(TAG)
    Collection<AbstractActionReceiver> actionReceivers;

    @Inject
    TagManager mTagManager;

    @Inject
    WarnManager warnManager;

    @Inject
    SearchManager searchManager;

    @Inject
    SubstitutionManager substitutionManager;

    @Inject
    ChronoShelvesManager shelvesManager;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    /**
     * The last scanned text. It is sent with tracking events and with suggestProduct, and it
     * survives recreation through KEY_LAST_RESULT.
     */
    private String lastScanResult = "";
    private ZXingScannerView mZXingScannerView;
    private DialogFragment dialogSubstitution;

    public static final String TAG = "ScanFragment";
    private static final String KEY_LAST_RESULT = TAG + ".key_last_result";
    /**
     * This bus id is passed to ProductDetailFragment, so its DismissEvent reaches onEvent while
     * this fragment is registered.
     */
    private IkoBus bus = IkoBus.getById("ScanFragmentBusForChild");

    public ScanFragment() {
    }

    public static ScanFragment newInstance(){
        return new ScanFragment();
    }

    /**
     * Clearing the reference makes later calls do nothing. onSuccess and onError both call this.
     */
    private void dismissDialogSubstitution(){
        if(dialogSubstitution!=null){
            dialogSubstitution.dismiss();
            dialogSubstitution = null;
        }
    }

    /**
     * true sets this fragment as result handler, turns on autofocus and starts the camera; false
     * stops it. Before onCreateView has found the view, this only logs.
     */
    private void refreshView(boolean setup) {
        if (mZXingScannerView != null) {
            if (setup) {
                mZXingScannerView.setResultHandler(this);
                mZXingScannerView.setAutoFocus(true);
                mZXingScannerView.startCamera(getActivity());
            } else {
                mZXingScannerView.stopCamera();
            }
        } else {
            Timber.e("Unable to enable/diseable zXing camera; since zXing is null.");
        }
    }

    private void requestCameraPermission() {
        PermissionUtil.requestPermissions(this, CAMERA_PERMISSION_REQUEST_CODE, Manifest.permission.CAMERA);
    }

    /**
     * The positive button only closes the dialog; the negative one asks for the permission again.
     */
    private void showRationale() {
        new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(R.string.permissions_permission_denied_title)
                .setMessage(R.string.permissions_request_camera_message)
                .setPositiveButton(R.string.permissions_dont_rethink, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.permissions_rethink, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCameraPermission();
                    }
                })
                .show();
    }

    /**
     * Tracks an invalid scan. Both buttons restart the camera, and "yes" first submits the scanned
     * code as a product suggestion.
     */
    private void showScannedProductNotFound() {
        mTagManager.sendTagEventClick("scan", "scan invalide", lastScanResult, null);
        warnManager.makeDialog(getActivity(), getString(R.string.scan_dialog_suggest_product),
                R.drawable.img_popup_no_result_scan,
                getString(R.string.dialog_yes),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        substitutionManager.suggestProduct(lastScanResult);
                        mZXingScannerView.startCamera(getActivity());
                    }
                },
                getString(R.string.dialog_no),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mZXingScannerView.startCamera(getActivity());
                    }
                });
    }

    /* ───────────────── Override subClass methods ───────────────── */

    @Override
    public void handleResult(Result rawResult) {
        // Only the first search result is used. Not found or not available in store opens the
        // suggest dialog. In stock opens the detail. Out of stock with a stock-out quantity above
        // 0 shows a loader and fetches substitutes. Out of stock with quantity 0 opens the detail.
        lastScanResult = rawResult.getText();
        Timber.d("Scanned: %s", lastScanResult);

        List<Product> productsScanned = searchManager.searchByEAN(lastScanResult);
        if (productsScanned != null && !productsScanned.isEmpty()) {
            Product scannedProduct = productsScanned.get(0);
            if(scannedProduct.isAvailableInStore()) {

                // The price is rounded to a whole number for the event; 2.49 gives "2" and 2.5
                // gives "3".
                mTagManager.sendTagEventClick("scan", "scan valide", lastScanResult, "" + Math.round(scannedProduct.getPrice()));

                if(!shelvesManager.isStockOut(scannedProduct)){
                    ProductDetailFragment.show(scannedProduct, getChildFragmentManager(),
                            shelvesManager, new ProvenanceManager.Provenance("SCAN", null), bus.getId(), false, false);
                } else if(shelvesManager.getQuantityStockOut(scannedProduct.getIdentifier())>0){
                    dialogSubstitution = warnManager.makeLoaderDialog(getActivity(), getString(R.string.scan_dialog_substitution), R.style.NormalWarm, null);
                    // Passes this fragment as ActionDelegate, so the result arrives in onSuccess
                    // or onError.
                    shelvesManager.getSubstituteAction(this, scannedProduct.getIdentifier());
                } else {
                    Timber.i("Product exist, present in stock out but no suggestions.");
                    // Shown like an available product; its DismissEvent starts the camera again.
                    ProductDetailFragment.show(scannedProduct, getChildFragmentManager(),
                            shelvesManager, new ProvenanceManager.Provenance("SCAN", null), bus.getId(), false, false);
                }
            } else {
                showScannedProductNotFound();
            }
        } else {
            showScannedProductNotFound();
        }

        // Runs after every branch, so each start of the camera handles one scan until one of the
        // restart paths runs.
        mZXingScannerView.stopCamera();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        // Restores the code that the suggest dialog may still need after recreation.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAST_RESULT)) {
            lastScanResult = savedInstanceState.getString(KEY_LAST_RESULT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_scanner);
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        PackageManager packageManager = getActivity().getPackageManager();
        // A missing camera or autofocus feature only shows a warning; the view is still built.
        if (packageManager != null) {
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) || !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
                warnManager.makeActivityToast(getActivity(), getString(R.string.scan_no_autofocus), R.style.ErrorWarn, getResources().getInteger(R.integer.toast_long_duration), null);
            }
        }
        mZXingScannerView = view.findViewById(R.id.scan_view);
        // The camera stays off here. onViewCreated starts it once permission is confirmed.
        refreshView(false);
        return view;
    }

    @Override
    public void onError(Exception e) {
        // The loader is closed and scanning resumes when fetching substitutes fails.
        dismissDialogSubstitution();
        Timber.w(e, "An error occurred during suggestions for a product");
        mZXingScannerView.startCamera(getActivity());
    }

    /**
     * Delivered through the bus registered in onResume, when the product detail is dismissed.
     */
    public void onEvent(ProductDetailFragment.DismissEvent event){
        mZXingScannerView.startCamera(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Mirrors the registrations made in onResume.
        for (AbstractActionReceiver action : actionReceivers) {
            getActivity().unregisterReceiver(action);
        }

        bus.unregister(this);

        if (mZXingScannerView != null) {
            mZXingScannerView.stopCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        // If granted, the camera starts only while the fragment is not hidden. If denied, the
        // rationale appears only when the system says it should; otherwise nothing happens.
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_CODE: {
                if (PermissionUtil.havePermissionsBeenGranted(grantResults)) {
                    refreshView(!isHidden());
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showRationale();
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        for (AbstractActionReceiver action : actionReceivers) {
            // setup gives the receiver the activity and fragment manager before registration, so
            // it can open fragments when a broadcast arrives.
            action.setup(getActivity(), getFragmentManager());
            getActivity().registerReceiver(action, action.getFilter());
        }

        bus.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null result is saved as "".
        outState.putString(KEY_LAST_RESULT, lastScanResult != null ? lastScanResult : "");
    }

    @Override
    public void onSuccess(List<Product> results) {
        dismissDialogSubstitution();
        // The list goes through the manager, not through intent extras. A registered receiver
        // whose filter matches, such as ScanActionReceiver, reads it back.
        parcelableArrayListManager.setSubstitutionProductsList(results);
        getActivity().sendBroadcast(ScanActionReceiver.openSubstitutions());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A screen-view event is sent each time the view is created.
        mTagManager.sendTagScreenView("scan", TagScreen.get(TagScreen.Type.SCAN), "scan", null, null, getActivity());
        // With permission already held, the camera starts if visible. Otherwise the request result
        // continues in onRequestPermissionsResult.
        if (PermissionUtil.hasAllPermissions(getContext(), Manifest.permission.CAMERA)) {
            refreshView(!isHidden());
        } else {
            requestCameraPermission();
        }
    }
}
