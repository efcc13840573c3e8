/*
 * Shows the fragment_empty_shopping_list layout with one button that sends the intent built by
 * MainActionReceiver.openHome() through the activity. The button is bound in onCreateView and
 * unbound in onDestroyView. Its listener is attached in onViewCreated, once binding has filled
 * btnGoToHome.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.MainActionReceiver;

public class EmptyShoppingListFragment extends BaseFragment {
  private Unbinder mUnbinder;

  public static EmptyShoppingListFragment newInstance() {
    return new EmptyShoppingListFragment();
  }

  @BindView(R.id.btn_go_to_home) Button btnGoToHome;

  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_empty_shopping_list, container, false);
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
    btnGoToHome.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Goes through the activity's global sendBroadcast, so only receivers registered through a
        // Context or the manifest get it, not ones on a LocalBroadcastManager.
        getActivity().sendBroadcast(MainActionReceiver.openHome());
      }
    });
  }
}
