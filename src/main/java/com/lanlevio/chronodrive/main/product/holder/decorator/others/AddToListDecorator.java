/*
 * Adds an "add to list" button to a wrapped product cell holder and handles its click. create
 * builds the wrapped view first, then inflates the button into the add-to-list container when the
 * wrapped layout has one. The button is hidden when the user session is not logged in; otherwise
 * it gets the click listener. bind forwards to the wrapped holder and keeps the product. On a
 * click, the listener hands that product to the shared list manager, shows the add-to-list dialog
 * and sends a click tag. The constructor runs injection, so the managers are set before create,
 * bind or any click.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.others;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Lists;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.lists.AddToListDialog;
import com.lanlevio.chronodrive.main.product.holder.OLD_HolderForProduct;
import com.lanlevio.chronodrive.main.product.holder.decorator.HolderForProductDecorator;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;

import javax.inject.Inject;

public class AddToListDecorator extends HolderForProductDecorator {

    public static final String TAG = "AddToListDecorator";

    /**
     * Category label sent in the click tag when the shelves manager returns no category for the
     * product's category identifier.
     */
    private static final String OTHER_PRODUCTS_CATEGORY = "Autres produits";

    private final FragmentManager mFragmentManager;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    @Inject
    UserManager mUserManager;

    @Inject
    TagManager mTagManager;

    @Inject
    ShelvesManager mShelvesManager;

    /**
     * Product from the latest bind. The listener reads it, so bind must have run before the button
     * can be clicked.
     */
    private Product mCurrentProduct;

    /**
     * One listener shared by every click on this cell's button. It always acts on whichever
     * product was bound last, not on the product shown when create ran.
     */
    private View.OnClickListener mAddToListListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The product is stored as a one-element list before the dialog is added and
            // committed, so the list manager already holds it by the time the transaction runs.
            parcelableArrayListManager.setProductsToAddList(Lists.newArrayList(mCurrentProduct));
            transaction.add(AddToListDialog.newInstance(TAG + "AddToListDialog"),
                    "AddToListDialog");
            // Commits even if the host has already saved its state. The dialog addition may then
            // be lost if that state is restored.
            transaction.commitAllowingStateLoss();

            Element category = mShelvesManager.getCategory(mCurrentProduct.getCategoryIdentifier());
            // The price is unboxed for the tag and truncated by intValue, so 2.99 is sent as "2".
            // It must be non-null here.
            Float price = mCurrentProduct.getPrice();
            // The tag carries an "identifier-brand-name" label: identifier 123, brand B and name N
            // give "123-B-N".
            mTagManager.sendTagEventClick("ajout liste",
                    category != null ? category.getName() : OTHER_PRODUCTS_CATEGORY,
                    String.format("%s-%s-%s", mCurrentProduct.getIdentifier(),
                            mCurrentProduct.getBrand(), mCurrentProduct.getName()),
                    Integer.toString(price.intValue()));
        }

    };

    public AddToListDecorator(FragmentManager fragmentManager, OLD_HolderForProduct concreteHolder) {
        super(concreteHolder);
        // Injection must come before any use of the @Inject fields. The list, user, tag and
        // shelves managers are all filled here.
        DIManagerChronoDrive.getComponent().inject(this);
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public void bind(
            Product product, final int position, final ViewGroup container) {
        // The wrapped holder binds first. The product is recorded afterwards for the click
        // listener.
        mConcreteHolder.bind(product, position, container);
        this.mCurrentProduct = product;
    }

    @Override
    public View create(int viewType, final ViewGroup parent) {
        View v = mConcreteHolder.create(viewType, parent);

        // With no add-to-list container, the cell gets no button and the listener is never
        // attached.
        if (getAddToListContainer() != null) {
            // Récupération du bouton d'ajout à une liste
            ImageView addToListView = (ImageView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.decorator_cell_product_add_to_list, getAddToListContainer(),
                            false);
            getAddToListContainer().addView(addToListView);

            // Bouton masqué si l'utilisateur n'est pas connecté, sinon on met le listener
            if(!mUserManager.getUserSession().isLogged()){
                addToListView.setVisibility(View.GONE);
            }
            else {
                addToListView.setOnClickListener(mAddToListListener);
            }
        }

        return v;
    }
}
