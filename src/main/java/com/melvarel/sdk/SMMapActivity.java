/*
 * Displays a map message on a Google map and forwards the activity lifecycle to the embedded
 * MapView. onCreate lays out the screen, hands the saved state to the MapView, then asks for the
 * map asynchronously; when it is ready, the markers of the inherited message are added and the
 * camera is fitted. The MapView needs each lifecycle call passed on. Start and resume go after
 * super, while pause, stop and destroy go before it, so the map is brought up last and taken down
 * first.
 */
package com.melvarel.sdk;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lanlevio.chronodrive.R;

/**
 * Shows a map message: one marker per SMMapMarker of the message, the camera fitting them all; the
 * message buttons are in the options menu.
 */
public class SMMapActivity extends MainActivity {
    public MapView mapView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setUpLayout(savedInstanceState, R.layout.activity_sm_map);
        mapView = findViewById(R.id.sm_map_view);
        // The MapView must get onCreate with the saved state before getMapAsync and before the
        // lifecycle calls forwarded below.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(map -> {
            // LatLngBounds.Builder.build throws IllegalStateException when no point was included,
            // so a missing message or an empty marker list returns here and leaves the camera
            // where it starts.
            if (message == null || message.mapMarkers == null || message.mapMarkers.length == 0) {
                return;
            }
            LatLngBounds.Builder bounds = new LatLngBounds.Builder();
            for (SMMapMarker marker : message.mapMarkers) {
                LatLng position = new LatLng(marker.latitude, marker.longitude);
                map.addMarker(new MarkerOptions().position(position).title(marker.title).snippet(marker.description));
                bounds.include(position);
            }
            // 100 is the padding in pixels kept between the outermost markers and the map edges.
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu, R.menu.menu_sell_base);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Every item other than home is consumed, whether or not handleButtonClick knows its id.
        handleButtonClick(item.getItemId());
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
