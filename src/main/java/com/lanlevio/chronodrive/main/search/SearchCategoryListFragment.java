/*
 * Lists the categories that matched a search, each row built by a CategorySearchHolder from a
 * category paired with the query text. newInstance stores the categories, query and touch listener
 * in the arguments, onCreate reads them back, and onViewCreated fills the adapter.
 * updateCategories later swaps the rows and shows the no-result block when the new list is empty.
 */
package com.lanlevio.chronodrive.main.search;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.main.search.holder.CategorySearchHolder;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchCategoryListFragment extends BaseFragment {

  public final static String TAG = "SearchCategoryListFragment";
  private final static String KEY_CATEGORY = "CATEGORY";

  private final static String KEY_RESULT_SEARCH = "KEY_RESULT_SEARCH";
  private final static String TOUCH_LISTENER = "TOUCH_LISTENER";

  @Inject ShelvesManager shelvesManager;

  @Inject ProvenanceManager provenanceManager;

  @BindView(R.id.product_list_ll_no_product) View llNoProduct;
  @BindView(R.id.product_list_iv_no_product) ImageView ivNoProduct;
  @BindView(R.id.product_list_tv_no_product) TextView tvNoProduct;

  @BindView(R.id.category_list_lv) ListView lvCategories;

  private Unbinder mUnbinder;

  private HolderAdapter<Pair<Category, String>> adapter;

  private List<Category> categories;

  private String resultSearch;

  private View.OnTouchListener onTouchListener;

  /**
   * The listener must implement Parcelable or the cast throws; null is accepted, and the list then
   * gets no touch listener.
   */
  public static SearchCategoryListFragment newInstance(ArrayList<Category> categories, String result, View.OnTouchListener onTouchListener) {
    SearchCategoryListFragment fragment = new SearchCategoryListFragment();
    Bundle args = new Bundle();
    args.putParcelableArrayList(KEY_CATEGORY, categories);
    args.putString(KEY_RESULT_SEARCH,result);
    args.putParcelable(TOUCH_LISTENER,(Parcelable) onTouchListener);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection comes first so the managers are ready when onViewCreated builds holders.
    DIManagerChronoDrive.getComponent().inject(this);
    categories = getArguments().getParcelableArrayList(KEY_CATEGORY);
    resultSearch = getArguments().getString(KEY_RESULT_SEARCH);
    onTouchListener = getArguments().getParcelable(TOUCH_LISTENER);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_category_list, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound views, so updateCategories must only run while the view exists.
    mUnbinder.unbind();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Each holder the factory builds receives both injected managers.
    adapter = new HolderAdapter<>(LayoutInflater.from(getContext()),
      new Factory<Holder<Pair<Category, String>>>() {
        @Override public Holder<Pair<Category, String>> create() {
          return new CategorySearchHolder(provenanceManager, shelvesManager);
        }
      });
    if (categories != null){
      // Every row carries the same query: with categories [A, B] and query "lait" the adapter gets
      // (A, "lait") and (B, "lait").
      List<Pair<Category, String>> pair = new ArrayList<>(categories.size());
      for (Category category : categories){
        pair.add(new Pair<>(category, resultSearch));
      }
      adapter.addAll(pair);
    }
    if (onTouchListener != null){
      lvCategories.setOnTouchListener(onTouchListener);
    }
    lvCategories.setAdapter(adapter);

    // Only sets the no-result image and text; whether the block shows is decided in
    // updateCategories.
    ivNoProduct.setImageResource(R.drawable.img_recherche_no_result);
    tvNoProduct.setText(getString(R.string.search_no_result_category));
  }

  /**
   * Needs a created view and a non-null list. It records the query under provenance "SEARCH",
   * stores list and query so a recreated view shows them, then replaces the rows, clearing before
   * addAll so no old row remains.
   */
  public void updateCategories(List<Category> categories, String result){
    this.categories = categories;
    this.resultSearch = result;
    provenanceManager.setProvenance(new ProvenanceManager.Provenance("SEARCH", result));
    llNoProduct.setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
    adapter.clear();
    List<Pair<Category, String>> pairs = new ArrayList<>(categories.size());
    for (Category category : categories){
      pairs.add(new Pair<>(category, result));
    }
    adapter.addAll(pairs);
  }
}
