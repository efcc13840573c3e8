/*
 * Pairs a shelf category with the search query that led to it; both are set once in the
 * constructor and only read afterwards.
 */
package com.lanlevio.chronodrive.main.search;

import com.lanlevio.edrive.manager.shelves.Category;

public class RedirectShelveCategoryEvent {

  private Category mCategory;
  private String mSearchQuery;

  public RedirectShelveCategoryEvent(Category category, String searchQuery) {
    mCategory = category;
    mSearchQuery = searchQuery;
  }

  public Category getCategory() {
    return mCategory;
  }

  public String getSearchQuery() {
    return mSearchQuery;
  }
}
