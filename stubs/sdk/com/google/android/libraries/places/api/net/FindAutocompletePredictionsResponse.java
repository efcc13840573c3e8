/*
 * Stand-in for Google Places (com.google.android.libraries.places:places): the served 6.x builds
 * have no Places.initialize(Context, String), which the app calls before anything else, so the
 * called surface is written here. No Places service is reachable from this machine: the addresses found for a search.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public final class FindAutocompletePredictionsResponse {
    private final List<AutocompletePrediction> predictions;

    public FindAutocompletePredictionsResponse(List<AutocompletePrediction> predictions) {
        this.predictions = predictions;
    }

    public List<AutocompletePrediction> getAutocompletePredictions() {
        return predictions;
    }
}
