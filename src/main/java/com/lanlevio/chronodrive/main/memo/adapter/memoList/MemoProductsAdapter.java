/*
 * Pages through an open memo's products. The constructor gathers up to three non-null ids from the
 * memo (Cug1 to Cug3), loads them from ShelvesManager and keeps them in key order. One extra last
 * page is a MemoCellSeeMore. Each product page is drawn with an OldListProductHolder and opens
 * ProductDetailFragment on tap.
 */
package com.lanlevio.chronodrive.main.memo.adapter.memoList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.memo.ui.MemoCellSeeMore;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.holder.OldListProductHolder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.memo.Memo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MemoProductsAdapter extends PagerAdapter {

	private Context mContext;
	private Memo mMemo;
	private List<Product> mProducts;
	private IkoBus mBus;
	private int mCount;
	private FragmentManager mFragmentManager;
	@Inject
	ShelvesManager mShelvesManager;

	@Inject
	CartManager mCartManager;

	@Inject
	ProvenanceManager mProvenanceManager;

	@Inject
	UserManager mUserManager;

	@Inject
	TagManager mTagManager;

	@Inject
	LvdManager mLvdManager;

	public MemoProductsAdapter(Context context, Memo memo, IkoBus bus, FragmentManager fragmentManager) {
		// Must come before getProducts below, which reads the injected mShelvesManager.
		DIManagerChronoDrive.getComponent().inject(this);
		mContext = context;
		mBus = bus;
		mMemo = memo;
		mFragmentManager = fragmentManager;
		// E.g. Cug1 "a", Cug2 null, Cug3 "c" give keys [a, c].
		final List<String> keys = new ArrayList<String>();
		if (memo.getCug1() != null) {
			keys.add(memo.getCug1());
		}
		if (memo.getCug2() != null) {
			keys.add(memo.getCug2());
		}
		if (memo.getCug3() != null) {
			keys.add(memo.getCug3());
		}
		final List<Object> products = mShelvesManager.getProducts(keys);
		// Keep the products in the memo's own order
		final List<Product> sortedProducts = new ArrayList<Product>();
		for (String key : keys) {
			// Products whose id matches no key are dropped. E.g. a returned list [c, a] becomes
			// [a, c].
			for (Product product : (List<Product>) (List) products) {
				if (key.equals(product.getIdentifier())) {
					sortedProducts.add(product);
				}
			}
		}
		mProducts = sortedProducts;
		// One page beyond the products, for see-more; with no products the count is 1.
		mCount = mProducts.size() + 1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return mCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Every position from mProducts.size() on is the see-more page.
		if (position >= mProducts.size()) {
			MemoCellSeeMore memoCellSeeMore = new MemoCellSeeMore(mContext);
			memoCellSeeMore.setMemo(mMemo);
			memoCellSeeMore.setBus(mBus);
			container.addView(memoCellSeeMore);
			return memoCellSeeMore;
		}
		
		
		final Product product = mProducts.get(position);
		// Built per page and captured by the click listener below.
		final ProvenanceManager.Provenance provenance = new ProvenanceManager.Provenance("MEMO", mMemo.getName());
		
		final OldListProductHolder holder = new OldListProductHolder(mCartManager, mShelvesManager, mProvenanceManager, mUserManager, mLvdManager, mTagManager, false, false, false, false, false, false, false);
		View view = holder.create(position, container);
		holder.bind(product, position, container);
		container.addView(view);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the product detail with the "MEMO" provenance built above.
				ProductDetailFragment.show(product, mFragmentManager, mShelvesManager, provenance, null, false, false);

			}
		});

		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity is the match.
		return view == object;
	}
}
