/*
 * A custom row that lets the user type a new memo name and send it to the server. Tapping the
 * content area hides that area, focuses the text field and opens the keyboard. Pressing done, or
 * an unspecified editor action, submits any non-empty text through addMemo, and losing focus
 * returns the row to its idle look. addMemo registers the name as temporary in MemoManager, then
 * calls the service asynchronously. On success it resets the field, sends a tracking tag and
 * stores the returned memo as persistent; on failure it shows a toast.
 */
package com.lanlevio.chronodrive.main.memo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.memo.responses.AddMemoResponses;
import fr.lanlevio.datamanager.manager.memo.responses.MemoAddedResponse;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MemoCellAddLayout extends RelativeLayout {

    /**
     * The injected fields are filled by the component's inject call at the start of initView,
     * before any listener is attached that could read them.
     */
    @Inject
    MemoManager mMemoManager;
    @Inject
    UserManager mUserManager;
    @Inject
    ChronoConfig mConfig;
    @Inject
    TagManager mTagManager;
    @Inject
    WarnManager mWarnManager;

    /**
     * Tapping this area starts editing. It is made invisible while the field is in use and visible
     * again when the field loses focus.
     */
    private LinearLayout mLlContent;
    private EditText mMemoAddCell;

    public MemoCellAddLayout(Context context) {
        super(context);
        initView();
    }

    public MemoCellAddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemoCellAddLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds a body shaped as {"data": {...}} from the session's user and shop IDs and the typed
     * name, then posts it without blocking the UI thread.
     */
    private void addMemo(String name) {
        final JsonObject jsonObject = new JsonObject();

        JsonObject sdkData = new JsonObject();
        {
            sdkData.addProperty("userId", mUserManager.getUserSession().getID());
            sdkData.addProperty("installationId", "azerty123");
            sdkData.addProperty("eventDesc", "MANUAL");
            sdkData.addProperty("eventId", 0);
            // Concatenating an empty string makes the property a JSON string, whatever type
            // getShopID returns.
            sdkData.addProperty("shopId", mUserManager.getUserSession().getShopID() + "");
            sdkData.addProperty("name", name);

        }
        jsonObject.add("data", sdkData);
        // Copied into a final local so the anonymous failure callback can put the name in its
        // message.
        final String memoName = name;
        // The temporary entry is added before the request starts, so it is already in place when
        // either callback runs.
        mMemoManager.addTemporary(name);
        mMemoManager.getChronoService().addMemo(jsonObject, new Callback<AddMemoResponses>() {
            @Override
            public void success(AddMemoResponses _addMemoResponses, Response response) {
                clearFocusAndHideKeyboard();

                MemoAddedResponse mar = _addMemoResponses.getMemo();
                if (mar != null) {

                    // If any of the three suggestion fields is set, the memo is tagged "avec
                    // suggestions"; if all three are null, it is tagged "sans suggestions".
                    if (mar.getCug1() != null || mar.getCug2() != null || mar.getCug3() != null) {
                        mTagManager.sendTagEventClick("memo", mar.getName(), "avec suggestions", null);
                    } else {
                        mTagManager.sendTagEventClick("memo", mar.getName(), "sans suggestions", null);
                    }

                }
                mMemoManager.addPersistentMemo(mar);
            }

            @Override
            public void failure(RetrofitError error) {
                // The field was already emptied by the editor action, so the name survives only in
                // this toast.
                String errMsg = getResources().getString(R.string.memo_add_error, memoName);
                Toast.makeText(getContext(), errMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Empties the field, drops focus, shows the content area again and hides the soft keyboard.
     * Used after a successful add and whenever the field loses focus.
     */
    public void clearFocusAndHideKeyboard() {
        mMemoAddCell.setText("");
        mMemoAddCell.clearFocus();
        mLlContent.setVisibility(View.VISIBLE);
        InputMethodManager inputManager = (InputMethodManager)
                mMemoAddCell.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mMemoAddCell.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void initView() {
        DIManagerChronoDrive.getComponent().inject(this);
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search the inflated children.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_memo_add, this, true);
        mMemoAddCell = view.findViewById(R.id.memo_cell_add_text);
        mLlContent = view.findViewById(R.id.memo_cell_ll_content);
        mLlContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE keeps the area's space, so the row keeps its size
                // while the field is edited.
                mLlContent.setVisibility(INVISIBLE);
                mMemoAddCell.requestFocus();
                showKeyboard();
            }
        });
        mMemoAddCell.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    clearFocusAndHideKeyboard();
                }
            }
        });

        mMemoAddCell.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key reports IME_NULL, which has the same value (0) as
                // IME_ACTION_UNSPECIFIED, so Enter submits just like the done key.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String memoName = v.getText().toString();
                    // Empty text is skipped, but the field is still cleared and the action
                    // consumed. Whitespace such as "  " has length 2 and is sent.
                    if (memoName.length() > 0) {
                        addMemo(memoName);
                    }
                    mMemoAddCell.setText("");
                    return true;
                }
                // The "previous" action is consumed without adding a memo
                return actionId == EditorInfo.IME_ACTION_PREVIOUS;
            }
        });

    }

    /**
     * Asks the input method to show the keyboard for the text field, with no flags.
     */
    public void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager)
                mMemoAddCell.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mMemoAddCell, 0);
    }
}
