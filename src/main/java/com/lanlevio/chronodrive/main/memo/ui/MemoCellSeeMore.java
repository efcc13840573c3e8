/*
 * A row with a button that posts a MemoSeeMoreEvent for the memo currently set on the cell. The
 * bus and the memo come later through setters, and the click handler reads both only when the
 * button is clicked. So setBus must have been called before the first click, and a later setMemo
 * changes which memo gets posted.
 */
package com.lanlevio.chronodrive.main.memo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.memo.events.MemoSeeMoreEvent;

import fr.lanlevio.datamanager.manager.memo.Memo;

public class MemoCellSeeMore extends LinearLayout {

    private IkoBus mBus;
    private Memo mMemo;

    public MemoCellSeeMore(Context context) {
        super(context);
        initView();
    }

    public MemoCellSeeMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public void initView() {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_memo_see_more, this, true);
        View button = view.findViewById(R.id.memo_see_more_button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no memo was set, the event is posted with a null memo.
                mBus.post(new MemoSeeMoreEvent(mMemo));
            }
        });

    }

    public void setBus(IkoBus bus) {
        this.mBus = bus;
    }

    public void setMemo(Memo memo) {
        this.mMemo = memo;
    }
}
