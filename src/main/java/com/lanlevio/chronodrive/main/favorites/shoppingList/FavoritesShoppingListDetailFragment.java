/*
 * Shows the products of one shopping list, sorted by root category and order, inside a child
 * ProductListContainerFragment, with buttons to add them all to the cart or to delete the list.
 * The list arrives in the arguments together with the id of a parent bus. Deletion goes through
 * DeleteListDialogFragment; its completion broadcast is caught here while the fragment is resumed,
 * reported to the parent bus as OnShoppingListDeletedEvent, and followed by popping the back
 * stack. Removing one product asks for confirmation, updates the list through ListsManager and
 * refreshes the child in place, while a ReloadEvent rebuilds the child from scratch.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.events.ReloadEvent;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.main.product.EmptyContext;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Logger;
import com.nineoldandroids.view.ViewHelper;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class FavoritesShoppingListDetailFragment extends BaseFragment implements View.OnClickListener {
  /**
   * Looked up by a fixed id. That id is handed to the cell config in onViewCreated, and this
   * fragment stays registered on the bus from onCreate to onDestroy.
   */
  protected IkoBus busForChild = IkoBus.getById("FavoritesShoppingListDetailFragmentBusForChild");
  /**
   * Bus of the enclosing screen, resolved from the id in the arguments; used only to report a
   * completed deletion.
   */
  protected IkoBus mParentBus;

  private static final String PARAMETER_SHOPPING_LIST = "PARAMETER_SHOPPING_LIST";
  private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

  public static final String TAG = "FavoritesShoppingListDetailFragment";

  @Inject CartManager cartManager;
  @Inject LocalBroadcastManager localBroadcastManager;
  @Inject ListsManager listsManager;
  @Inject CellBuilder.Provider cellBuilderProvider;
  @Inject SortProductByCategoryRootAndOrder.Provider sortProductByCategoryRootAndOrderProvider;
  @Inject ProductCache productCache;
  @Inject WarnManager warnManager;
  @Inject TagManager mTagManager;

  private Unbinder mUnbinder;

  @BindView(R.id.btn_add_all) Button btnAddAll;
  @BindView(R.id.btn_delete) Button btnDelete;

  /**
   * A new instance replaces this on every reload; the remove-from-list callback updates whichever
   * instance is current.
   */
  private ProductListContainerFragment productListContainerFragment;
  private ShoppingList shoppingList;
  /**
   * Built in onViewCreated and used by every reload and product update, so those must not run
   * before it exists.
   */
  private CellConfig cellConfig;

  /**
   * The parent bus is passed by its String id rather than as an object, so both arguments can live
   * in the Bundle.
   */
  public static Fragment newInstance(ShoppingList shoppingList, String parentBusId) {
    FavoritesShoppingListDetailFragment fragment = new FavoritesShoppingListDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable(PARAMETER_SHOPPING_LIST, shoppingList);
    args.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only receives between onResume and onPause. It posts this fragment's own current list rather
   * than the intent extra, then pops the back stack.
   */
  private BroadcastReceiver deleteShoppingListCompletedReceiver = new BroadcastReceiver() {
    @Override public void onReceive(Context context, Intent intent) {
      mParentBus.post(new FavoritesShoppingListDetailFragment.OnShoppingListDeletedEvent(shoppingList));
      getFragmentManager().popBackStack();
    }
  };

  private void reloadShoppingListDetail() {
    // Sorting works on this copy, so the collection returned by ListsManager keeps its order.
    List<Product> products = new ArrayList<>(listsManager.getProductsOfList(shoppingList));
    Collections.sort(products, sortProductByCategoryRootAndOrderProvider.get());

    // An empty list leaves Add all visible but dimmed to 40% and without a listener, so taps do
    // nothing.
    if (!products.isEmpty()) {
      btnAddAll.setOnClickListener(this);
      ViewHelper.setAlpha(btnAddAll, 1f);
    } else  {
      btnAddAll.setOnClickListener(null);
      ViewHelper.setAlpha(btnAddAll, 0.4f);
    }

    // Stored under the class simple name, the same key given to the container's configuration
    // below. A separate copy is stored, so the local products list and the cached one stay
    // independent.
    productCache.putProductList(FavoritesShoppingListDetailFragment.class.getSimpleName(),new ArrayList<>(products));
    productListContainerFragment =
        ProductListContainerFragment.newInstance(
            new ProductListConfiguration.Builder()
                .productCacheSharedKey(FavoritesShoppingListDetailFragment.class.getSimpleName())
                .cellConfig(cellConfig)
                .emptyContext(EmptyContext.SHOPPING_LIST)
                .hasCategoryHeaders(true)
                .build());

    // replace drops any previous container in this view, so repeated reloads leave a single child
    // list.
    getChildFragmentManager().beginTransaction()
        .replace(R.id.fl_shopping_list_detail_container, productListContainerFragment)
        .commit();
  }

  private class ActionDelegateRemoveFromList implements ActionDelegate<ShoppingList> {
    @Override
    public void onSuccess(ShoppingList list) {
      // Adopts the list returned by ListsManager, so later Add all and delete actions use the
      // updated contents.
      shoppingList = list;
      List<Product> products = new ArrayList<>(listsManager.getProductsOfList(list));
      Collections.sort(products, sortProductByCategoryRootAndOrderProvider.get());
      // Updates the existing container in place instead of rebuilding it; the product cache entry
      // written by the last reload is not changed here.
      productListContainerFragment.setProducts(new ArrayList<>(products), cellConfig);
    }

    @Override
    public void onError(Exception e) {
      Logger.e(TAG, e.getMessage(), e);
    }
  }

  /**
   * Adds every product of the current list in one call, then saves the cart both locally and
   * remotely. The Add all button reaches this only if the list had products at the last reload.
   */
  public void addAllProductsToCart() {
    List<Product> products = new ArrayList<>(listsManager.getProductsOfList(shoppingList));
    Cart cart = cartManager.getCart();
    cart.addProducts(products);
    cartManager.saveCartLocalAndRemote(cart);
  }

  public void deleteList() {
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    DeleteListDialogFragment deleteListDialogFragment = DeleteListDialogFragment.newInstance(shoppingList);
    fragmentTransaction.add(deleteListDialogFragment, DeleteListDialogFragment.TAG);
    // commitAllowingStateLoss lets the dialog be added even after the state has been saved, at the
    // cost of the dialog not being restored in that case.
    fragmentTransaction.commitAllowingStateLoss();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case (R.id.btn_add_all):
        addAllProductsToCart();
        break;
      case (R.id.btn_delete):
        deleteList();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DIManagerChronoDrive.getComponent().inject(this);
    shoppingList = getArguments().getParcelable(PARAMETER_SHOPPING_LIST);
    mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
    busForChild.register(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_favorites_shopping_list_detail, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    busForChild.unregister(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  /**
   * Asks for confirmation before removing one product. Only the yes button gets a listener, so
   * choosing no leaves the list unchanged.
   */
  public void onEvent(final OnDeleteProductEvent event) {

    String removeFromCart = getString(R.string.dialog_no);
    String clearCartButton = getString(R.string.dialog_yes);
    String dialogDeleteProductTitle = getString(R.string.shopping_list_delete_product_dialog_title);

    warnManager.makeDialog(getActivity(), dialogDeleteProductTitle, R.drawable.img_popup_vider_panier, removeFromCart, null, clearCartButton, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Removes only this event's product; the result is handled by
        // ActionDelegateRemoveFromList.
        List<Product> list = Arrays.asList(event.getProduct());
        listsManager.removeFromList(new ActionDelegateRemoveFromList(), shoppingList, list);
      }
    });
  }

  public void onEventMainThread(ReloadEvent event) {
    reloadShoppingListDetail();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Paired with onResume, so reloads and deletion broadcasts are handled only while the fragment
    // is resumed.
    localBroadcastManager.unregisterReceiver(deleteShoppingListCompletedReceiver);
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    localBroadcastManager.registerReceiver(deleteShoppingListCompletedReceiver, new IntentFilter(DeleteListDialogFragment.BROADCAST_DELETE_SHOPPING_LIST_COMPLETED));
    EventBus.getDefault().register(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((BaseActivity) getActivity()).getSupportActionBar().setTitle(shoppingList.getName());
    // Must exist before reloadShoppingListDetail runs, since the container configuration takes it.
    // It carries a LIST provenance with this list's identifier and the id of busForChild.
    cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null)
        .withDeleteStyle(busForChild.getId())
        .provenance(new ProvenanceManager.Provenance("LIST", shoppingList.getIdentifier()))
        .getCellConfig();
    btnDelete.setOnClickListener(this);
    reloadShoppingListDetail();

    mTagManager.sendTagScreenView("favoris", TagScreen.get(TagScreen.Type.FAV_LIST_DETAILS), "favoris", "details de ma liste",null, getActivity());
  }

  // Events -------------

  public static class OnShoppingListDeletedEvent {
    /**
     * Immutable holder posted to the parent bus once the deletion broadcast has been received.
     */
    private final ShoppingList shoppingList;

    public OnShoppingListDeletedEvent(ShoppingList shoppingList) {
      this.shoppingList = shoppingList;
    }

    public ShoppingList getShoppingList() {
      return shoppingList;
    }
  }
}
