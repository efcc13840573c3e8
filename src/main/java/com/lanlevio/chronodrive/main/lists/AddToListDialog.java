/*
 * Lets the user add one or more products to an existing shopping list picked from a ListView, or
 * to a new list whose name is typed into the EditText. onCreate injects the managers, resolves the
 * parent bus from the arguments and reads the products from ParcelableArrayListManager.
 * onViewCreated starts a background loader that fills mLists and wires the listeners. Both add
 * paths call ListsManager with an ActionDelegate that shows a toast formatted with the list name
 * and then dismisses the dialog. Only a successful add posts OnAddFinishedEvent to the parent bus,
 * and both callbacks do nothing once the dialog is no longer visible.
 */
package com.lanlevio.chronodrive.main.lists;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.lists.adapters.ListsAdapter;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddToListDialog extends DialogFragment implements View.OnClickListener, TextView.OnEditorActionListener, AdapterView.OnItemClickListener{

    public static final String TAG = "AddToListDialog";
    private static final String PARAMETER_PRODUCTS = "AddToListDialog.PRODUCTS";
    private static final String PARAMETER_BUS_ID = "AddToListDialog.PARAMETER_BUS_ID";
    /**
     * Loader id, unique only within this fragment's LoaderManager.
     */
    private static final int LOADER_LISTS_FAVORITES_ID = 1;

    @BindView(R.id.add_to_list_tv_title)
    TextView mTvTitle;
    @BindView(R.id.add_to_list_ib_add)
    ImageButton mIbAdd;
    @BindView(R.id.add_to_list_et_list_name)
    EditText mEtListName;
    @BindView(R.id.add_to_list_lv_lists)
    ListView mLvLists;

    @Inject
    ListsManager mListsManager;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    /**
     * The adapter holds this same list instance, and onLoadFinished refills it in place, so the
     * adapter sees updates; onItemClick indexes it by list position.
     */
    private List<ShoppingList> mLists = new ArrayList<>();
    private ListsAdapter mListsAdapter;
    private Unbinder mUnbinder;
    /**
     * Resolved in onCreate from the bus id argument; it only receives OnAddFinishedEvent after a
     * successful add.
     */
    private IkoBus parentBus;
    private List<Product> productsToAddList;
    /**
     * True when more than one product is being added; it picks the basket strings over the product
     * strings for the title and both toasts.
     */
    private boolean isBasket;

    @BindString(R.string.add_product_to_list_title)
    String addProductTitle;
    /**
     * The success and error strings are passed to String.format with the list name as the only
     * argument.
     */
    @BindString(R.string.add_product_to_list_success)
    String successAddProductString;
    @BindString(R.string.add_product_to_list_error)
    String errorAddProductString;
    @BindString(R.string.add_basket_to_list_title)
    String addBasketTitle;
    @BindString(R.string.add_basket_to_list_success)
    String successAddBasketString;
    @BindString(R.string.add_basket_to_list_error)
    String errorAddBasketString;

    /// Events
    public static class OnAddFinishedEvent {
    }

    /**
     * Only the bus id goes into the arguments, so it survives fragment recreation; the products
     * are read from ParcelableArrayListManager in onCreate instead.
     */
    public static AddToListDialog newInstance(String parentBusId) {
        AddToListDialog addToListDialog = new AddToListDialog();

        Bundle args = new Bundle();
        args.putString(PARAMETER_BUS_ID, parentBusId);
        addToListDialog.setArguments(args);

        return addToListDialog;
    }


    @Override
    public void onClick(View v) {
        // Show the keyboard to type the name of a new list
        if (v.getId() == R.id.add_to_list_ib_add) {
            // Focus is requested first because the soft keyboard is shown for the focused view.
            mEtListName.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mEtListName, InputMethodManager.SHOW_FORCED);
        }
    }

    // Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        DIManagerChronoDrive.getComponent().inject(this);

        // Set the theme of the dialog
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // getArguments() is only non-null when the instance was built through newInstance.
        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));

        productsToAddList = parcelableArrayListManager.getProductsToAddList();
        // For example, one product gives false and the product strings, while three products give
        // true and the basket strings.
        isBasket = productsToAddList.size() > 1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is not attached to the container, because the DialogFragment places it itself.
        View view = inflater.inflate(R.layout.fragment_add_to_list_dialog, container, false);

        // Bind view
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the view fields set by the binding made in onCreateView.
        mUnbinder.unbind();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Create a new list with the typed name once the user validates
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            // The name is used exactly as typed, and the match below is a case-sensitive equals.
            final String listName = mEtListName.getText().toString();

            // Duplicate names are checked against the manager's current lists, not the loaded
            // mLists. On a match the dialog stays open and nothing is saved.
            for (final ShoppingList list : mListsManager.getLists()) {
                if (list.getName().equals(listName)) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.add_to_list_already_created), Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            ActionDelegate<ShoppingList> actionDelegate = new ActionDelegate<ShoppingList>() {
                @Override
                public void onError(Exception e) {
                    // Skips the toast and dismiss once the dialog has been dismissed or is no
                    // longer shown.
                    if (!isVisible()) return;
                    /// Show an error message
                    if (isBasket) {
                        Toast.makeText(getActivity(), String.format(errorAddBasketString, listName), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), String.format(errorAddProductString, listName), Toast.LENGTH_SHORT).show();
                    }
                    // Errors also close the dialog, but no event is posted.
                    dismiss();
                }

                @Override
                public void onSuccess(ShoppingList shoppingList) {

                    if (!isVisible()) return;
                    /// Show a success message
                    if (isBasket) {
                        Toast.makeText(getActivity(), String.format(successAddBasketString, listName), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), String.format(successAddProductString, listName), Toast.LENGTH_SHORT).show();
                    }

                    // The parent hears only of successful adds.
                    parentBus.post(new OnAddFinishedEvent());
                    dismiss();
                }
            };

            // The outcome arrives later through the delegate above, which captures listName for
            // the messages.
            mListsManager.saveAsListAction(actionDelegate, listName, productsToAddList);
        }
        // The action is never reported as consumed, so the editor's default handling still
        // applies.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position matches mLists because the adapter was built on that same list.
        final ShoppingList selectedList = mLists.get(position);

        ActionDelegate<ShoppingList> actionDelegate = new ActionDelegate<ShoppingList>() {
            @Override
            public void onError(Exception e) {
                if (isVisible()) {
                    if (isBasket) {
                        Toast.makeText(getActivity(), String.format(errorAddBasketString, selectedList.getName()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), String.format(errorAddProductString, selectedList.getName()), Toast.LENGTH_SHORT).show();
                    }

                    dismiss();
                }
            }

            @Override
            public void onSuccess(ShoppingList shoppingList) {
                if (isVisible()) {
                    if (isBasket) {
                        Toast.makeText(getActivity(), String.format(successAddBasketString, selectedList.getName()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), String.format(successAddProductString, selectedList.getName()), Toast.LENGTH_SHORT).show();
                    }

                    parentBus.post(new OnAddFinishedEvent());
                    dismiss();
                }
            }
        };

        // Adds to the chosen existing list; no duplicate or name check is needed on this path.
        mListsManager.addInList(actionDelegate, selectedList, productsToAddList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get the lists from the ListsManager
        getLoaderManager().initLoader(LOADER_LISTS_FAVORITES_ID, null, new ListLoaderCallback());

        // Uses the isBasket flag computed in onCreate.
        if (isBasket) {
            mTvTitle.setText(addBasketTitle);
        } else {
            mTvTitle.setText(addProductTitle);
        }

        // mLists is passed by reference, which is why onLoadFinished mutates it instead of
        // replacing it.
        mListsAdapter = new ListsAdapter(getActivity(), mListsManager, mLists);
        mLvLists.setAdapter(mListsAdapter);
        mIbAdd.setOnClickListener(this);
        mEtListName.setOnEditorActionListener(this);
        mLvLists.setOnItemClickListener(this);
    }

    /**
     * Being static, the anonymous loader holds no implicit reference to the fragment; it captures
     * only the manager.
     */
    private static Loader<List<ShoppingList>> createListsLoader(Context context, final ListsManager manager) {
        return new SimpleAsyncTaskLoader<List<ShoppingList>>(context) {
            @Override
            public List<ShoppingList> loadInBackground() {
                // Runs on a background thread.
                return manager.getLists();
            }
        };
    }

    private class ListLoaderCallback implements LoaderManager.LoaderCallbacks<List<ShoppingList>> {
        @Override
        public Loader<List<ShoppingList>> onCreateLoader(int id, Bundle args) {
            return createListsLoader(getActivity(), mListsManager);
        }

        @Override
        public void onLoadFinished(Loader<List<ShoppingList>> loader, List<ShoppingList> data) {
            // Clearing and refilling keeps the list object the adapter holds, then notifies the
            // adapter to redraw.
            mLists.clear();
            mLists.addAll(data);
            mListsAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoaderReset(Loader<List<ShoppingList>> loader) {

        }
    }
}
