/*
 * Feeds search strings to an Android list widget, drawing each row from the search-history cell
 * and marking in bold dark green the longest leading part of the current query found in that row.
 * Only setStrings refreshes the widget, so setting the query first makes that refresh draw the new
 * highlight.
 */
package com.lanlevio.chronodrive.main.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanlevio.chronodrive.R;
import com.lanlevio.edrive.utils.FulltextUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<String> {

  private List<String> strings = new ArrayList<>();

  private boolean suggestion = false;
  private String query = "";
  private Context context;

  public AutoCompleteAdapter(Context context) {
    // The superclass gets an empty list of its own; getCount and getItem read strings instead, so
    // rows arrive only through setStrings.
    super(context, 0, new ArrayList<>());
    this.context = context;
  }

  @Override
  public int getCount() { return strings.size(); }

  @Nullable
  @Override
  public String getItem(int position) { return strings.get(position); }

  public String getQuery() {
    return query;
  }

  /**
   * Returns the live list rather than a copy, so changes the caller makes alter the rows without a
   * refresh.
   */
  public List<String> getStrings() {
    return strings;
  }

  @NonNull
  @Override
  public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
    String string = strings.get(position);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_search_history, parent, false);
    TextView name = view.findViewById(R.id.cell_filter_tv_name);

    StyleSpan bssBold = new StyleSpan(Typeface.BOLD);
    ForegroundColorSpan fcsGreen = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.green_dark));

    String foldedQuery = FulltextUtils.escapeSpecialCharacters(query.toString());
    String foldedEntry = FulltextUtils.escapeSpecialCharacters(string);

    // Highlight the longest prefix of the query found in the entry
    int length = foldedQuery.length();
    int startIndex = -1;
    // Tries prefixes from longest to shortest and keeps the first hit: with query "pomx" and row
    // "pompe", both left as they are by escaping, "pomx" misses and "pom" hits at 0, so characters
    // 0 to 3 are marked. An empty query skips the loop and leaves startIndex at -1, giving plain
    // text.
    for (int i=length; i>0; i--) {
      startIndex = foldedEntry.indexOf(foldedQuery.substring(0, i));
      if (startIndex != -1) {
        length = i;
        break;
      }
    }
    // The folded entry's indices apply to the shown entry only when folding kept its length.
    if (startIndex >= 0 && foldedEntry.length() == string.length()) {
      Spannable spanRange = new SpannableStringBuilder(string);
      spanRange.setSpan(bssBold, startIndex, startIndex + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      spanRange.setSpan(fcsGreen, startIndex, startIndex + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      name.setText(spanRange);
    } else {
      name.setText(string);
    }

    return view;
  }

  public boolean isSuggestion() { return suggestion; }

  public void setQuery(String query) {
    this.query = query;
  }

  public void setStrings(List<String> strings) {
    // Keeps the caller's list itself and asks the widget to redraw.
    this.strings = strings;
    notifyDataSetChanged();
  }

  public void setSuggestion(boolean suggestion) {
    this.suggestion = suggestion;
  }
}
