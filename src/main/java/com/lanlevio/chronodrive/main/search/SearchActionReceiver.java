/*
 * Broadcast receiver with two actions: one asks the main screen's search field to save its
 * content, the other puts a given text into it. The static builders make the matching intents, and
 * getFilter registers both actions.
 */
package com.lanlevio.chronodrive.main.search;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.MainActivity;

import javax.inject.Inject;

public class SearchActionReceiver extends AbstractFragmentActionReceiver {

  private static final String ACTION_SAVE_SEARCH = "SearchActionReceiver.SAVE_SEARCH";
  private static final String ACTION_LAUNCH_SEARCH = "SearchActionReceiver.LAUNCH_SEARCH";
  private static final String EXTRA_SEARCH = "SearchActionReceiver.SEARCH";

  private static final String FILTER = "SearchActionReceiver";

  @Inject public SearchActionReceiver(){}

  public static Intent launchSearch(String search){
    return new Intent(ACTION_LAUNCH_SEARCH).putExtra(EXTRA_SEARCH, search);
  }

  public static Intent saveSearch(){
    return new Intent(ACTION_SAVE_SEARCH);
  }

  @Override public IntentFilter getFilter() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(ACTION_SAVE_SEARCH);
    filter.addAction(ACTION_LAUNCH_SEARCH);
    return filter;
  }

  /**
   * The attached activity must be a MainActivity or the cast throws; intents with any other action
   * are ignored.
   */
  @Override public void onReceive(Context context, Intent intent) {
    if(ACTION_SAVE_SEARCH.equals(intent.getAction())) {
      // Tablets hold the search field in the search view and phones in the action bar toggle, so
      // each branch picks one.
      if(ScreenUtils.isTablet(context)){
        ((MainActivity)activity).getSearchView().saveSearchContent();
      } else {
        ((MainActivity)activity).getSearchActionBarToggle().saveSearchContent();
      }
    } else if(ACTION_LAUNCH_SEARCH.equals(intent.getAction())) {
      // Null when the intent lacks the extra, and passed on as such.
      String result = intent.getStringExtra(EXTRA_SEARCH);
      if(ScreenUtils.isTablet(context)){
        ((MainActivity)activity).getSearchView().setSearchedText(result);
      } else {
        ((MainActivity)activity).getSearchActionBarToggle().setSearchedText(result);
      }
    }
  }
}
