/*
 * Shows a title-less dialog with two buttons for a store change: giving up the cart restarts the
 * app at LaunchActivity, and keeping it just closes the dialog. ButterKnife binds the buttons in
 * onCreateView, and onViewCreated then attaches the listeners, so the listeners are set only after
 * binding. While the view exists, the fragment is registered on a named IkoBus. An
 * OnAddFinishedEvent handled here cleans the cart through the injected CartManager, then
 * relaunches LaunchActivity and finishes the host activity whether cleaning fails or succeeds.
 */
package com.lanlevio.chronodrive.main.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.main.lists.AddToListDialog;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import javax.inject.Inject;

public class ChangeStoreDialogFragment extends DialogFragment {

    public static final String TAG = "ChangeStoreDialogFragment";

    @BindView(R.id.fragment_change_store_give_up_cart)
    Button mGiveUpButton;

    @BindView(R.id.fragment_change_store_keep_cart)
    Button mKeepCartButton;

    @Inject
    CartManager mCartManager;

    //Temp
    private Unbinder mUnbinder;

    //Local bus
    private IkoBus mAddToListBus = IkoBus.getById("ChangeStoreDialogFragmentAddToListBus");

    //Listeners
    private View.OnClickListener mGiveUpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().startActivity(LaunchActivity.getBaseIntent(getActivity(), true));
            dismiss();
        }
    };

    private View.OnClickListener mKeepClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    //Constructor
    public ChangeStoreDialogFragment() {
    }

    public static ChangeStoreDialogFragment newInstance() {
        return new ChangeStoreDialogFragment();
    }

    /* Lifecycle events */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before any view exists, so mCartManager is already set by the time
        // onEvent can be called.
        DIManagerChronoDrive.getComponent().inject(this);
        // A theme of 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_change_store, container, false);

        // Binding must come before onViewCreated, which dereferences both buttons.
        mUnbinder = ButterKnife.bind(this, root);
        // Paired with unregister in onDestroyView, so the registration lasts only as long as the
        // view.
        mAddToListBus.register(this);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAddToListBus.unregister(this);
        // unbind clears both button fields, and a second call throws, so it must run exactly once
        // per onCreateView.
        mUnbinder.unbind();
    }

    /**
     * Both callbacks do the same thing, so the app restarts at LaunchActivity even when cleaning
     * the cart fails; getActivity() must still return the host when the callback fires.
     */
    public void onEvent(AddToListDialog.OnAddFinishedEvent event){
        mCartManager.clean(new ActionDelegate<Void>() {
            @Override
            public void onError(Exception thrown) {
                getActivity().startActivity(LaunchActivity.getBaseIntent(getActivity(), true));
                getActivity().finish();
            }

            @Override
            public void onSuccess(Void result) {
                getActivity().startActivity(LaunchActivity.getBaseIntent(getActivity(), true));
                getActivity().finish();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mGiveUpButton.setOnClickListener(mGiveUpClickListener);
        mKeepCartButton.setOnClickListener(mKeepClickListener);
    }
}
