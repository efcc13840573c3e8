/*
 * Runs a product search against the server and routes the answer to a
 * SearchProductsActionDelegate. perform builds a GET request for the user's shop and queues it
 * with this object as both listeners. When the response arrives, onResponse first checks it for a
 * redirect category. If that category has products, the delegate is sent there; otherwise the
 * product list is parsed off the main thread and handed to onSuccess.
 */
package fr.lanlevio.datamanager.manager.search.actions;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlevio.edrive.manager.AuthRequest;

import fr.lanlevio.datamanager.BaseAction;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.search.delegates.SearchProductsActionDelegate;
import fr.lanlevio.datamanager.manager.search.parsers.CategoryRedirectFinderParser;
import fr.lanlevio.datamanager.manager.search.parsers.FinderParserException;
import fr.lanlevio.datamanager.manager.search.parsers.SmartFinderParser;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class SmartFinderAction extends BaseAction implements Response.Listener<String>, Response.ErrorListener {
  private static final String TAG =
      "fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction";

  /**
   * Parsers are taken from providers at the point of use, so each response gets its parser from
   * the provider at that moment.
   */
  @Inject
  Provider<SmartFinderParser> smartFinderParserProvider;

  @Inject
  Provider<CategoryRedirectFinderParser> categoryRedirectParserProvider;

  @Inject
  ChronoShelvesManager shelvesManager;

  /**
   * Shared between perform and the Volley callbacks, and overwritten by each perform, so responses
   * are delivered to whichever delegate was set last.
   */
  private SearchProductsActionDelegate delegate;

  @Inject public SmartFinderAction() {
    DIManagerDataManager.getComponent().inject(this);
  }

  /**
   * Any parse failure is logged and reported as "", which onResponse treats as having no redirect,
   * so the products are listed instead.
   */
  private String getRedirectCategory(String response) {
    String result = "";
    try {
      result = categoryRedirectParserProvider.get().parse(response);
    } catch (Exception e) {
      Log.e(TAG, "Error parsing finder response to find if it contains a redirect category id. Returning an empty " +
          "category id");
    }
    return result;
  }

  @Override public void onErrorResponse(VolleyError error) {
    Log.e("SmartFinder", "Network Error", error);
    // Network failures go straight to the delegate without any parsing.
    delegate.onError(error);
  }

  @Override public void onResponse(String response) {
    String redirectCategory = getRedirectCategory(response);
    // Redirect only when both hold: a category id was found and the shelves manager has products
    // for it. For example, a response naming category "A" with no products in "A" still yields a
    // product list.
    if (TextUtils.isEmpty(redirectCategory) || !shelvesManager.hasProducts(redirectCategory)) {
      // The current delegate is captured in the task, so a later perform does not change where
      // these results go.
      new ObtainSearchProductsAsyncTask(smartFinderParserProvider.get(), shelvesManager, delegate).execute(response);
    } else {
      delegate.onCategoryRedirect(redirectCategory);
    }
  }

  public void perform(@NonNull String query, @NonNull SearchProductsActionDelegate delegate) {
    // Must be set before the request is queued, since the callbacks read this field.
    this.delegate = delegate;

    // The shop id is appended directly to the configured search URL; getUserSession() must not
    // return null here.
    String requestUrl = chronoConfig.getPRODUCT_SEARCH() + userManager.getUserSession().getShopID();

    AuthRequest request = new AuthRequest(chronoConfig,
        Request.Method.GET,
        requestUrl,
        this,
        this, true);
    request.addParam("query", query);
    // Asks for results starting at index 0, with at most 150 rows.
    request.addParam("start", "0");
    request.addParam("rows", "150");

    // Initial timeout 2500 ms and one retry. Volley grows the timeout by itself times 1.0, so the
    // retry waits up to 5000 ms.
    request.setRetryPolicy(new DefaultRetryPolicy(2500, 1, (float) 1.0));
    queue.add(request);
  }

  /**
   * Static nested class, so it holds no reference to the enclosing action; it works only with the
   * parser, shelves manager and delegate given to it.
   */
  private static class ObtainSearchProductsAsyncTask extends AsyncTask<String, Integer, ArrayList<Object>> {
    private ChronoShelvesManager shelvesManager;
    private SmartFinderParser parser;
    private SearchProductsActionDelegate delegate;

    ObtainSearchProductsAsyncTask(SmartFinderParser parser, ChronoShelvesManager shelvesManager, SearchProductsActionDelegate delegate) {
      this.parser = parser;
      this.shelvesManager = shelvesManager;
      this.delegate = delegate;
    }

    /**
     * Runs on a background thread. Each response string is parsed in turn, and a
     * FinderParserException is logged and skipped, so a failed parse ends in an empty list passed
     * to onSuccess, not onError.
     */
    @Override protected ArrayList<Object> doInBackground(String... responses) {
      List<Object> data = new ArrayList<>();
      for (String response : responses) {
        try {
          List<? extends Object> pieceRead = parser.parse(response);
          data.addAll(pieceRead);
        } catch (FinderParserException parserException) {
          Log.e("SmartFinder", "Parsing Error", parserException);
        }
      }

      // The shelves manager is called only when something was parsed; an empty result is returned
      // unchanged.
      if (!data.isEmpty()) {
        data = shelvesManager.addDLCProductsAboveTheirClassicEquivalent(data);
      }
      // Copied into an ArrayList because the task's result type requires one, whatever list type
      // the shelves manager returns.
      return new ArrayList<>(data);
    }

    /**
     * AsyncTask runs this on the main thread, so the delegate receives the list there.
     */
    @Override protected void onPostExecute(ArrayList<Object> data) {
      delegate.onSuccess(data);
    }
  }
}
