/*
 * A two-button bar, delete and cancel, that passes each click on to every registered Listener in
 * the order they were added. setNbSelected puts a count on the delete button and picks one of
 * three text sizes from it, then applies that size to both buttons. Listeners are kept in a list,
 * so one added twice is called twice, and removeListener removes only its first occurrence.
 */
package com.lanlevio.chronodrive.main.memo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlevio.chronodrive.R;

import java.util.ArrayList;

public class MemoDeleteContent extends LinearLayout {

    private ArrayList<Listener> mListeners = new ArrayList<>();
    private Button mDeleteButton;
    private Button mCancelButton;

    public interface Listener {
        public void onCancel();

        public void onDelete();
    }

    public MemoDeleteContent(Context context) {
        super(context);
        initView();
    }

    public MemoDeleteContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void addListener(Listener l) {
        mListeners.add(l);
    }

    protected void initView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.content_memo_delete, this, true);
        mDeleteButton = view.findViewById(R.id.memo_delete_delete_button);
        mCancelButton = view.findViewById(R.id.memo_delete_cancel_button);
        mDeleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener l : mListeners) {
                    l.onDelete();
                }
            }
        });
        mCancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener l : mListeners) {
                    l.onCancel();
                }
            }
        });
    }

    public void removeListener(Listener l) {
        mListeners.remove(l);
    }

    public void setNbSelected(int nbSelected) {
        // The count follows the resource text directly, in parentheses and with no space.
        mDeleteButton.setText(getContext().getText(R.string.memo_delete_delete_button) + "(" + nbSelected + ")");
        // Shrink the text as the count gets longer; both buttons share the size
        int textSizeRes;
        // Worked cases: 5 selected gives the large size, 10 to 99 give medium, and 100 or more
        // give small. Zero or negative counts also get the large size.
        if (nbSelected > 99) {
            textSizeRes = R.dimen.button_memo_text_size_small;
        } else if (nbSelected > 9) {
            textSizeRes = R.dimen.button_memo_text_size_medium;
        } else {
            textSizeRes = R.dimen.button_memo_text_size_large;
        }
        mDeleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
        mCancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
    }
}
