/*
 * Dialog that lists how the cart changed and reports an OK press to its parent through a bus.
 * onCreate injects the list holder, copies its cart deltas and looks up the parent bus by the id
 * passed in the arguments. onViewCreated counts the deltas into added, modified and removed for a
 * subtitle, then fills the grid with a CartDeltaAdapter. The window width comes from a dimension
 * resource, with the height wrapping the content.
 */
package com.lanlevio.chronodrive.main.cart.cartdelta;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.edrive.manager.cart.CartDelta;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CartDeltaDialogFragment extends DialogFragment {

    public static final String TAG = "CartDeltaDialogFragment";

    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    private IkoBus mParentBus;
    @BindView(R.id.fragment_cart_modified_subtitle) TextView mSubtitleTextView;
    @BindView(R.id.fragment_cart_modified_list_view) GridView mGridView;
    @BindView(R.id.fragment_cart_modified_ok_button) Button mOkButton;
    private Unbinder mUnbinder;
    private CartDeltaAdapter mCartDeltaAdapter;

    private List<CartDelta> mCartDeltas;

    /**
     * The bus id goes into the arguments rather than a field, so it is still there when the
     * fragment is recreated.
     */
    public static CartDeltaDialogFragment newInstance(String busId) {
        CartDeltaDialogFragment cartDeltaDialogFragment = new CartDeltaDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMETER_BUS_ID, busId);
        cartDeltaDialogFragment.setArguments(bundle);
        return cartDeltaDialogFragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            // Applied in onActivityCreated, after the dialog window exists; the getDialog() check
            // covers use of the fragment without a dialog.
            getDialog().getWindow().setLayout((int) getResources().getDimension(R.dimen.cart_delta_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);

        setStyle(STYLE_NO_TITLE, 0);
        // Copies the list, so later changes to the manager's list do not change what this dialog
        // shows; a null list becomes empty.
        mCartDeltas = (parcelableArrayListManager.getCartDeltaList() != null) ? new ArrayList<>(parcelableArrayListManager.getCartDeltaList()) : new ArrayList<>();
        mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_cart_delta, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onViewCreated having built the adapter; the holders are released before the
        // views are unbound.
        mCartDeltaAdapter.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int addCount = 0, modifyCount = 0, removeCount = 0;
        // The first test wins: local 0 or missing counts as added (local 0, remote 3), then remote
        // 0 or missing counts as removed (local 2, remote null); both present and nonzero counts
        // as modified (local 2, remote 5). Both sides missing counts as added.
        for (CartDelta cartDelta : mCartDeltas) {
            if (cartDelta.getLocalElement() == null || cartDelta.getLocalElement().getQuantity() == 0) {
                addCount++;
            } else if (cartDelta.getRemoteElement() == null || cartDelta.getRemoteElement().getQuantity() == 0) {
                removeCount++;
            } else {
                modifyCount++;
            }
        }

        // Parts with a count of zero are left out and " / " goes only between parts, so 2 added
        // and 1 removed gives the added text, " / ", then the removed text; no deltas gives an
        // empty subtitle.
        StringBuilder builder = new StringBuilder();
        if (addCount > 0) {
            builder.append(String.format(getString(R.string.cart_drawer_modifier_added), addCount));
        }
        if (modifyCount > 0) {
            if (builder.length() > 0) {
                builder.append(" / ");
            }
            builder.append(String.format(getString(R.string.cart_drawer_modifier_modified), modifyCount));
        }
        if (removeCount > 0) {
            if (builder.length() > 0) {
                builder.append(" / ");
            }
            builder.append(String.format(getString(R.string.cart_drawer_modifier_removed), removeCount));
        }
        mSubtitleTextView.setText(builder.toString());

        // The fragment itself is passed as the image-loading tag for the rows.
        mCartDeltaAdapter = new CartDeltaAdapter(getActivity(), getChildFragmentManager(), mCartDeltas, this);
        mGridView.setAdapter(mCartDeltaAdapter);

        mOkButton.setOnClickListener(mOkClickListener);
    }

    /**
     * Only posts the event while a dialog exists; this listener does not dismiss the dialog
     * itself.
     */
    private View.OnClickListener mOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getDialog() != null) {
                mParentBus.post(new OnClickOkEvent());
            }
        }
    };

    /**
     * Carries no data; its type alone tells the bus subscriber that OK was pressed.
     */
    public static class OnClickOkEvent {
    }
}
