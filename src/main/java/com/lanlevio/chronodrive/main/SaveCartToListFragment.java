/*
 * Fragment that shows a message built from a store's name, plus two buttons: one sends the given
 * cart elements to an add-to-list dialog, the other only closes the fragment. newInstance packs
 * the store and a copy of the cart elements into the arguments bundle. onCreate runs injection and
 * reads them back, and onViewCreated formats the text and wires the buttons. Saving pops this
 * fragment off the back stack and hands the cart, converted to products, to the injected
 * ParcelableArrayListManager. It then adds an AddToListDialog, which receives only the id of this
 * fragment's IkoBus.
 */
package com.lanlevio.chronodrive.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.main.cart.CartDrawerFragment;
import com.lanlevio.chronodrive.main.lists.AddToListDialog;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.store.Store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class SaveCartToListFragment extends BaseFragment {

  // region STATIC VARIABLES ========================================================================
  public static String TAG = "SaveCartToListFragment";

  /**
   * newInstance and onCreate both use these bundle keys; if they differed, the arguments would
   * read back as null.
   */
  private static String SHOP_PARAMETER = "shop";
  private static String CART_ELEMENT_PARAMETER = "cartElement";
  // endregion STATIC VARIABLES =====================================================================

  // region VARIABLES INJECTED ======================================================================
  @Inject ParcelableArrayListManager parcelableArrayListManager;
  // endregion VARIABLES INJECTED ===================================================================

  // region VIEW INJECTED ===========================================================================
  @BindView(R.id.change_drive_info_tv) TextView mChangeDriveInfoTv;
  @BindView(R.id.save_cart_to_list_bt) Button mSaveCartToListBt;
  @BindView(R.id.do_not_keep_cart_bt) Button mDoNotKeepCartBt;

  // endregion VIEW INJECTED ========================================================================

  // region NON-VISIBLE VARIABLES ===================================================================
  private Unbinder mUnbinder;
  private Store mStore;
  private List<CartElement> mCartElements;
  private IkoBus mAddToListBus;
  // endregion NON-VISIBLE VARIABLES ================================================================

  // region METHODS =================================================================================
  public SaveCartToListFragment() {
    // Looked up with the fixed id TAG + "AddToListBus", so every instance of this fragment asks
    // IkoBus for the same id, and that id is what the dialog receives.
    mAddToListBus = IkoBus.getById(TAG + "AddToListBus");
  }

  // region ANDROID METHODS =========================================================================
  public static SaveCartToListFragment newInstance(
      Store pStore,
      Collection<CartElement> pCartElement) {
    SaveCartToListFragment fragment = new SaveCartToListFragment();

    Bundle args = new Bundle();
    args.putParcelable(SHOP_PARAMETER, pStore);
    //noinspection ConstantConditions
    args.putParcelableArrayList(
        CART_ELEMENT_PARAMETER,
        new ArrayList<>(pCartElement));
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must run here, because the save click listener later needs
    // parcelableArrayListManager.
    DIManagerChronoDrive.getComponent().inject(this);
    // Without arguments, mStore and mCartElements stay null, and onViewCreated reads
    // mStore.getName() without a check, so the fragment must be created through newInstance.
    if (getArguments() != null) {
      mStore = getArguments().getParcelable(SHOP_PARAMETER);
      mCartElements = getArguments().getParcelableArrayList(CART_ELEMENT_PARAMETER);
    }
  }

  @Nullable @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View result = inflater.inflate(R.layout.fragment_save_cart_to_list, container, false);
    mUnbinder = ButterKnife.bind(this, result);
    return result;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the view fields bound in onCreateView; calling unbind a second time throws
    // IllegalStateException.
    mUnbinder.unbind();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The store name fills the placeholder in the change_drive_info string resource.
    String text = String.format(getString(R.string.change_drive_info), mStore.getName());
    mChangeDriveInfoTv.setText(text);

    mSaveCartToListBt.setOnClickListener(changeDriveInfoClickListener);
    mDoNotKeepCartBt.setOnClickListener(doNotKeepCartClickListener);
  }
  // endregion ANDROID METHODS ======================================================================

  // region LISTENER ================================================================================
  private View.OnClickListener changeDriveInfoClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // popBackStack is asynchronous, so this fragment is removed when the manager next runs its
      // pending operations. The new transaction is built against the same activity.
      getActivity().getSupportFragmentManager().popBackStack();
      FragmentTransaction transaction =
          getActivity().getSupportFragmentManager().beginTransaction();

      // Collections2.transform gives a lazy view that maps each CartElement through
      // CartDrawerFragment.PRODUCT_TO_CARTELEMENT. Lists.newArrayList copies it into a concrete
      // list, so the manager does not hold a view over mCartElements.
      parcelableArrayListManager.setProductsToAddList(Lists.newArrayList(Collections2.transform(
          mCartElements,
          CartDrawerFragment.PRODUCT_TO_CARTELEMENT)));
      // The dialog gets only the bus id, because the products travel through
      // parcelableArrayListManager, which was filled just before.
      transaction.add(AddToListDialog.newInstance(mAddToListBus.getId()), "AddToListDialog");
      transaction.commit();
    }
  };

  private View.OnClickListener doNotKeepCartClickListener = new View.OnClickListener() {

    @Override public void onClick(View v) {
      getActivity().getSupportFragmentManager().popBackStack();
    }
  };
  // endregion LISTENER =============================================================================
  // endregion METHODS ==============================================================================
}
