/*
 * Posts an autocomplete query with Volley and hands the parsed SuggestionsResponse to the caller's
 * delegate. perform stores the delegate and queues a POST whose form parameters are the shop id,
 * the query and the JSON of the last suggestions received. Volley then calls onResponse or
 * onErrorResponse on this same object. The last suggestions live in a static field, so every
 * instance shares them, and each successful parse replaces them for the next request.
 */
package fr.lanlevio.datamanager.manager.suggestionAutoComplete;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.models.PreviousSuggestionsResponse;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.models.SuggestionsResponse;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.models.SuggestionsResponseDeserializer;

import java.util.HashMap;
import java.util.Map;

public class SuggestionAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Shared by all instances. It is serialized into each request and updated only when a response
     * carries a non-null suggestions list.
     */
    private static PreviousSuggestionsResponse previousSuggestionResponse = new PreviousSuggestionsResponse();
    /**
     * Set by perform and read by both callbacks, so perform must run before Volley can call back.
     * Two overlapping requests on one instance would both report to the last delegate.
     */
    private ActionDelegate<SuggestionsResponse> mDelegate;

    public SuggestionAction() {
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("Suggestions", "Network Error", volleyError);
        // Network failures go straight to the delegate, with no parsing attempted.
        mDelegate.onError(volleyError);
    }

    @Override
    public void onResponse(String response) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // SuggestionsResponse is parsed through the custom deserializer instead of Gson's default
        // field mapping.
        gsonBuilder.registerTypeAdapter(SuggestionsResponse.class, new SuggestionsResponseDeserializer());
        // If parsing throws, the delegate gets onError instead of onSuccess.
        SuggestionsResponse suggestionsResponse = null;
        try {
            final Gson gson = gsonBuilder.create();
            suggestionsResponse = gson.fromJson(response, SuggestionsResponse.class);

            // Gson returns null for an empty body; the shared suggestions are then kept as they
            // were, and the delegate receives null through onSuccess.
            if (suggestionsResponse != null && suggestionsResponse.getSuggestions() != null) {
                previousSuggestionResponse.setSuggestions(suggestionsResponse.getSuggestions());
            }
        } catch (Exception e) {
            e.printStackTrace();
            mDelegate.onError(new ParseError(e));
            return;
        }

        mDelegate.onSuccess(suggestionsResponse);
    }

    public void perform(@NonNull String search, @NonNull ActionDelegate<SuggestionsResponse> delegate) {
        mDelegate = delegate;

        // Serialized once, when perform is called, so the request carries the suggestions as they
        // stood then, not as they stand when Volley builds the body.
        final String strPreviousResponseSuggestion = new Gson().toJson(previousSuggestionResponse);
        final StringRequest request = new StringRequest(Request.Method.POST,
                chronoConfig.getAUTOCOMPLETE_SEARCH(), this, this) {

            @Override
            protected Map<String, String> getParams() {
                final Map<String, String> params = new HashMap<>();

                // getParams runs when Volley builds the request body, so the shop id is read from
                // the session at that time.
                params.put("shopId", "" + userManager.getUserSession().getShopID());
                params.put("query", search);
                params.put("previousResponse", strPreviousResponseSuggestion);
                return params;
            }
        };
        // Sets a 2500 ms timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(2500, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        queue.add(request);
    }
}
