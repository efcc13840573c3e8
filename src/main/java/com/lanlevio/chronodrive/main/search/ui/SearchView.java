/*
 * Builds a single-line EditText in code, with the search IME action, after injecting the
 * ChronoSearchManager. Submitting trims the text, ignores an empty result, saves the text to
 * history, drops focus, hides the keyboard and then tells the listener. Tapping the field reports
 * onSearchModified, and every text change is passed on to the one optional TextWatcher.
 */
package com.lanlevio.chronodrive.main.search.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;

import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;

import javax.inject.Inject;

/**
 * The search field of the main screen. Submitting a text (keyboard search action, or
 * setSearchedText) keeps it in the search history and hands it to the listener's onSearchLaunched;
 * tapping the field calls onSearchModified; text changes go to the text
 * watcher.
 */
public class SearchView extends FrameLayout implements TextView.OnEditorActionListener, TextWatcher {

    public interface OnSearchViewListener {
        void onSearchLaunched(String search);

        void onSearchModified();
    }

    /**
     * Set by the inject call in the constructor; saveSearchContent depends on it, so that call
     * must stay before any text can be saved.
     */
    @Inject
    ChronoSearchManager chronoSearchManager;

    private final EditText editText;
    private OnSearchViewListener listener;
    /**
     * Only one external watcher is held; setting another replaces it.
     */
    private TextWatcher textWatcher;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection runs before the field is built so the manager is ready before any user input
        // arrives.
        DIManagerChronoDrive.getComponent().inject(this);
        editText = new EditText(context);
        // The fixed id lets the platform save and restore the typed text with the view's state.
        editText.setId(R.id.search_view_et);
        editText.setSingleLine(true);
        editText.setHint(R.string.search_hint);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this);
        editText.addTextChangedListener(this);
        editText.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSearchModified();
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSearchViewListener(OnSearchViewListener listener) {
        this.listener = listener;
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    public String getSearchedText() {
        return editText.getText().toString();
    }

    /**
     * Shows the text in the field and launches the search on it.
     */
    public void setSearchedText(String text) {
        // setText also fires the text watcher. A null text shows an empty field, skips the cursor
        // move, and then launchSearch returns without doing anything.
        editText.setText(text);
        if (text != null) {
            editText.setSelection(text.length());
        }
        // Like the keyboard action, this saves the text to history and notifies the listener.
        launchSearch();
    }

    /**
     * Keeps the text of the field in the search history.
     */
    public void saveSearchContent() {
        // Text made only of spaces is never saved.
        String text = getSearchedText().trim();
        if (!text.isEmpty()) {
            chronoSearchManager.saveHistory(text);
        }
    }

    private void launchSearch() {
        // "  milk " is trimmed to "milk", and that is what gets saved and passed to
        // onSearchLaunched.
        String text = getSearchedText().trim();
        if (text.isEmpty()) {
            return;
        }
        saveSearchContent();
        editText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Without a window token, for example before the view is attached, the keyboard call
            // has no window to act on.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        if (listener != null) {
            listener.onSearchLaunched(text);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles both the IME search action and a hardware Enter key press; only the key-down
        // event counts, so the matching key-up is not handled here.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            launchSearch();
            // Returning true consumes the action, so the IME's default handling for it does not
            // run.
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Each of the three callbacks is passed to the external watcher only when one is set.
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }
}
