/*
 * Builds and fills one memo row. create must run before bind: it inflates the cell inside a
 * CellDismiss swipe wrapper and caches the child views. bind fills those views from a
 * MemoHolderContainer and sets click listeners that post MemoClickEvent and MemoSelectedEvent on
 * the bus. For an open, non-temporary memo, bind also shows a product pager. Some cached views may
 * be null, depending on what the inflated layout holds, and bind branches on the open icon and the
 * product list being present. A swipe dismissal reaches dismiss, which posts MemoDismissEvent.
 */
package com.lanlevio.chronodrive.main.memo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ui.CellDismiss;
import com.lanlevio.chronodrive.main.memo.adapter.memoList.MemoProductsAdapter;
import com.lanlevio.chronodrive.main.memo.events.MemoClickEvent;
import com.lanlevio.chronodrive.main.memo.events.MemoDismissEvent;
import com.lanlevio.chronodrive.main.memo.events.MemoSelectedEvent;
import com.lanlevio.viewholder.holder.HolderWithBus;
import com.viewpagerindicator.CirclePageIndicator;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.memo.Memo;

import javax.inject.Inject;

public class MemoHolder extends HolderWithBus<MemoHolderContainer> implements CellDismiss.DismissListener {

	/**
	 * Replaced on every bind; the listeners and dismiss read it when they fire, so they act on the
	 * memo currently bound to this recycled row.
	 */
	private Memo mMemo;
	private TextView mNameTextView;
	private ImageView mDeleteImageView;
	private LinearLayout mProductLayout;
	private ViewPager mProductPager;

	private CirclePageIndicator mCirclePagerIndicator;
	private ImageView mOpenImageView;
	private Context mContext;
	private FragmentManager mFragmentManager;
	
	private CellDismiss mCellDismiss;
	private ViewGroup mMemoContainer;
	private View mCellView;
	private ViewGroup mParent;
	private View mLoader;

	@Inject
	ProvenanceManager mProvenanceManager;

	public MemoHolder(Context context, ViewGroup parent, IkoBus bus, FragmentManager fragmentManager) {
		super(bus);
		// Injection runs first, so mProvenanceManager is set before any click can reach it.
		DIManagerChronoDrive.getComponent().inject(this);
		mContext = context;
		mFragmentManager = fragmentManager;
		mParent = parent;
	}

	/**
	 * Does nothing for layouts without a product list; otherwise sets the wrapper height from the
	 * enum, e.g. OPEN gives 300.
	 */
	private void changeCellType(CellType cellType) {
		if (mProductLayout == null) {
			return;
		}
		
		mCellDismiss.setCellHeight(cellType.getHeight());
	}

	@Override
	public void bind(MemoHolderContainer holderContainer, int position, ViewGroup parent) {
		mMemo = holderContainer.getMemo();
		mMemoContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the provenance to "MEMO" with the memo's name before posting the click
				// event.
				mProvenanceManager.setProvenance(new ProvenanceManager.Provenance("MEMO", mMemo.getName()));
				mBus.post(new MemoClickEvent(mMemo));
			}
		});
		mNameTextView.setText(mMemo.getName());

		// Restored on each bind because a recycled view keeps the previous memo's selected state.
		mDeleteImageView.setSelected(holderContainer.isSelected());
		mDeleteImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the icon's own state and posts the new value; the adapter's id list is
				// not changed here.
				if (v.isSelected()) {
					v.setSelected(false);
					mBus.post(new MemoSelectedEvent(mMemo, false));
				} else {
					v.setSelected(true);
					mBus.post(new MemoSelectedEvent(mMemo, true));
				}
			}
		});

		// Layout with an open icon: level 1 only for an open, non-temporary memo. Temporary memos
		// get a grey cell with the loader shown.
		if (mOpenImageView != null) {
			mOpenImageView.setImageLevel(!mMemo.isTemporary() && holderContainer.isOpen() ? 1 : 0);

			if (!mMemo.isTemporary()) {
				mLoader.setVisibility(View.GONE);
				mCellView.setBackgroundColor(Color.WHITE);
			} else {
				mCellView.setBackgroundColor(Color.LTGRAY);
				mLoader.setVisibility(View.VISIBLE);
			}
		} else {
			// Layout without an icon: the open state is shown by the selected or unselected
			// bordered background instead.
			if (!mMemo.isTemporary()) {
				mMemoContainer.setBackgroundResource(holderContainer.isOpen() ? R.drawable.layer_list_bordered_selected : R.drawable.layer_list_bordered_unselected);
				mLoader.setVisibility(View.GONE);
			} else {
				mMemoContainer.setBackgroundColor(Color.LTGRAY);
				mLoader.setVisibility(View.VISIBLE);
			}

		}

		final CellType cellType;
		// The pager is filled only for an open, non-temporary memo. Each such bind builds a new
		// MemoProductsAdapter, which queries products again.
		if (mProductLayout == null) {
			cellType = CellType.CLOSED;
		} else if (!mMemo.isTemporary() && holderContainer.isOpen()) {
			mProductLayout.setVisibility(View.VISIBLE);
			final MemoProductsAdapter adapter = new MemoProductsAdapter(mContext, mMemo, mBus, mFragmentManager);
			mProductPager.setAdapter(adapter);
			mCirclePagerIndicator.setViewPager(mProductPager);
			cellType = CellType.OPEN;
		} else {
			mProductLayout.setVisibility(View.GONE);
			cellType = CellType.CLOSED;
		}
		changeCellType(cellType);
		
		// Only closed, non-temporary rows can be swiped away; reset is called on every bind, after
		// the height is set.
		mCellDismiss.setDismissable(!holderContainer.isOpen() && !mMemo.isTemporary());
		mCellDismiss.reset();

	}

	@Override
	public View create(int position, ViewGroup parent) {
		// The cell is inflated with the wrapper as its layout parent but not attached; setView
		// then places it, and the wrapper is what is returned.
		mCellDismiss = new CellDismiss(mParent.getContext());
		mCellDismiss.addDismissListener(this);
		mCellView = LayoutInflater.from(mContext).inflate(R.layout.cell_memo, mCellDismiss, false);
		mMemoContainer = mCellView.findViewById(R.id.memo_cell_memo_container);
		mNameTextView = mCellView.findViewById(R.id.memo_cell_text);
		mDeleteImageView = mCellView.findViewById(R.id.memo_cell_delete);
		// findViewById gives null when the layout lacks the view, which bind checks for
		// mOpenImageView and mProductLayout.
		mOpenImageView = mCellView.findViewById(R.id.memo_cell_open);
		mProductLayout = mCellView.findViewById(R.id.memo_cell_product_list);
		mProductPager = mCellView.findViewById(R.id.memo_pager);
		mCirclePagerIndicator = mCellView.findViewById(R.id.memo_cell_cpi);
		mLoader = mCellView.findViewById(R.id.memo_cell_loader);
		mCellDismiss.setView(mCellView);
		return mCellDismiss;
	}

	/**
	 * Heights 60 and 300 are passed as-is to CellDismiss.setCellHeight.
	 */
	private static enum CellType {
		CLOSED(60), OPEN(300);

		private int height;

		private CellType(int height) {
			this.height = height;
		}

		public int getHeight() {
			return height;
		}
	}

	@Override
	public void dismiss() {
		mBus.post(new MemoDismissEvent(mMemo));
	}

	@Override
    protected void finalize() throws Throwable {
    	super.finalize();
    	// Detaches this listener from the wrapper it was registered on.
    	if (mCellDismiss != null) {
    		mCellDismiss.removeDismissListener(this);
    	}
    }
}
