/*
 * Shows a title-less confirmation dialog for deleting one shopping list, which comes in through
 * the fragment arguments. Cancel only dismisses. Delete asks ListsManager to delete a one-element
 * list and dismisses at once, without waiting for the result. On success it sends a local
 * broadcast carrying the list, which FavoritesShoppingListDetailFragment listens for, and shows a
 * toast. On failure it logs the error and shows a generic error toast. Dependencies are injected
 * in onCreate, and views and resources are bound in onCreateView and unbound in onDestroyView.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.Logger;

import java.util.Arrays;

import javax.inject.Inject;

public class DeleteListDialogFragment extends DialogFragment {
  /**
   * Argument key for the list, reused as the extra key inside the completion broadcast intent.
   */
  private static final String EXTRA_SHOPPING_LIST = "EXTRA_SHOPPING_LIST";

  /**
   * Action of the local broadcast sent after a successful delete; only receivers registered with
   * the same LocalBroadcastManager will see it.
   */
  public static final String BROADCAST_DELETE_SHOPPING_LIST_COMPLETED =
      "BROADCAST_DELETE_SHOPPING_LIST_COMPLETED";

  public static final String TAG = "DeleteListDialogFragment";

  @Inject ListsManager listsManager;
  @Inject LocalBroadcastManager localBroadcastManager;
  @Inject WarnManager warnManager;

  @BindString(R.string.error_undefined_error) String undefinedError;
  @BindString(R.string.favorites_shopping_list_remove_success) String listRemoveSuccess;
  @BindInt(R.integer.toast_normal_duration) int toastNormalDuration;

  @BindView(R.id.btn_cancel) Button btnCancel;
  @BindView(R.id.btn_delete) Button btnDelete;

  /**
   * Captured in onCreate so the result callbacks can still show toasts after dismiss() has
   * detached the fragment, when getActivity() may return null.
   */
  private Activity activity;
  private ShoppingList shoppingList;

  private Unbinder mUnbinder;

  /**
   * The list travels in the arguments Bundle, which onCreate reads back, so it is restored if the
   * fragment is recreated.
   */
  public static DeleteListDialogFragment newInstance(@NonNull ShoppingList shoppingList) {
    DeleteListDialogFragment fragment = new DeleteListDialogFragment();
    Bundle args = new Bundle();
    args.putParcelable(EXTRA_SHOPPING_LIST, shoppingList);
    fragment.setArguments(args);
    return fragment;
  }

  private void onClickCancelButton() {
    dismiss();
  }

  private void onClickDeleteButton() {
    listsManager.deletesListAction(new ActionDelegate<Void>() {
          @Override public void onSuccess(Void v) {
            Intent intent = new Intent(BROADCAST_DELETE_SHOPPING_LIST_COMPLETED);
            intent.putExtra(EXTRA_SHOPPING_LIST, shoppingList);
            localBroadcastManager.sendBroadcast(intent);
            // The success string is used as a format pattern that receives the list name.
            warnManager.makeActivityToast(activity, String.format(listRemoveSuccess, shoppingList.getName()), R.style.NormalWarm, toastNormalDuration, null);
          }

          @Override public void onError(Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            warnManager.makeActivityToast(activity, undefinedError, R.style.ErrorWarn, toastNormalDuration, null);
          }
        },
        Arrays.asList(shoppingList));
    // Runs right after the request is issued, so the delegate callbacks may fire after the dialog
    // is gone; they use only fields that onCreate already filled.
    dismiss();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after super so the dialog and its window exist; the animation style is written straight
    // into the window attributes.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DIManagerChronoDrive.getComponent().inject(this);
    shoppingList = getArguments().getParcelable(EXTRA_SHOPPING_LIST);
    activity = getActivity();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // A window feature has to be requested before any content is added, which is why this happens
    // here, right after the dialog is created.
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_delete_list, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickCancelButton();
      }
    });
    btnDelete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onClickDeleteButton();
      }
    });
  }
}
