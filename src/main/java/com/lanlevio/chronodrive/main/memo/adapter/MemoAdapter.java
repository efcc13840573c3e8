/*
 * Adapts a list of Memo objects into list rows. Each row's MemoHolder is created once and kept in
 * the row view's tag, so recycled rows reuse it. For each position, getView builds a
 * MemoHolderContainer whose selected flag comes from an id lookup and whose open flag compares
 * against the open memo by reference. setOpenMemo redraws the list; setData and setSelected only
 * swap references and leave the redraw to notifyDataSetChanged.
 */
package com.lanlevio.chronodrive.main.memo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.lanlevio.bus.IkoBus;

import fr.lanlevio.datamanager.manager.memo.Memo;

import java.util.List;

public class MemoAdapter extends BaseAdapter {
	private Context mContext;
	private List<Memo> mMemos;
	/**
	 * Object ids of the selected memos, compared by equals against Memo.getObjectId in isSelected.
	 */
	private List<String> mSelected;
	private FragmentManager mContainerFragment;
	private IkoBus mBus;
	/**
	 * Compared with == in getView, so only this exact instance shows as open, not an equal copy.
	 */
	private Memo mOpenMemo;

	public MemoAdapter(Context context, List<Memo> memos, List<String> selected, Memo openMemo, IkoBus bus, FragmentManager containerFragment) {
		mMemos = memos;
		mSelected = selected;
		mBus = bus;
		mOpenMemo = openMemo;
		mContainerFragment = containerFragment;
		mContext = context;
	}

	@Override
	public int getCount() {
		return mMemos.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null rather than an exception.
		if (position < mMemos.size()) {
			return mMemos.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public Memo getOpenMemo() {
		return mOpenMemo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MemoHolder holder = null;
		// holder.create returns the CellDismiss wrapper, so the tag is set on the wrapper that the
		// list recycles.
		if (convertView == null) {
			holder = new MemoHolder(mContext, parent, mBus, mContainerFragment);
			convertView = holder.create(position, parent);
			convertView.setTag(holder);
		} else {
			holder = (MemoHolder) convertView.getTag();
		}

		Memo memo = (Memo) getItem(position);
		holder.bind(new MemoHolderContainer(memo, isSelected(memo), memo == mOpenMemo), position, parent);

		return convertView;
	}

	protected boolean isSelected(Memo memo) {
		// Linear scan of the id list for every row bound.
		for (String id : mSelected) {
			if (memo.getObjectId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	public void setData(List<Memo> memos, List<String> selected) {
		mMemos = memos;
		mSelected = selected;
	}

	public void setOpenMemo(Memo openMemo) {
		mOpenMemo = openMemo;
		// The open state drives height and content, so all visible rows are rebound.
		notifyDataSetChanged();
	}

	public void setSelected(List<String> selected) {
		mSelected = selected;
	}
}
