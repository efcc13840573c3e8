/*
 * Wraps a quantity decorator so that every increment first records the provenance given at
 * construction and, when the cart already holds an element for the product, sends an add-to-cart
 * tracking event. The constructor injects the managers, reads the wrapped decorator's current
 * quantity listener as the wrapper's target, then installs the wrapper in the wrapped decorator,
 * so quantity clicks handled there pass through the wrapper before reaching the old listener.
 * Decrements pass through untouched, and bind and create delegate to mConcreteHolder without
 * adding views.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator;

import android.view.View;
import android.view.ViewGroup;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityChangeInterface;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.QuantityDecorator;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.shelves.Element;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

import javax.inject.Inject;

public class ProvenanceDecorator extends QuantityDecoratorDecorator {

    /**
     * Written to ProvenanceManager on every increment, before the increment is forwarded.
     */
    private final ProvenanceManager.Provenance mProvenance;

    /**
     * These four fields are null until the injection in the constructor runs, and the wrapper's
     * onIncrement reads three of them.
     */
    @Inject ShelvesManager mShelvesManager;
    @Inject CartManager mCartManager;
    @Inject TagManager mTagManager;
    @Inject ProvenanceManager mProvenanceManager;

    /**
     * Built by the field initializer, so it already exists when the constructor body wires it in.
     */
    private final ProvenanceQuantityChangeWrapper mQuantityChange = new ProvenanceQuantityChangeWrapper();

    public ProvenanceDecorator(QuantityDecorator quantityDecorator, ProvenanceManager.Provenance provenance) {
        super(quantityDecorator);
        DIManagerChronoDrive.getComponent().inject(this);
        mProvenance = provenance;
        // The inner listener must be read before the wrapper is installed, so the wrapper keeps
        // the previous target rather than whatever the inner decorator reports after the swap.
        mQuantityChange.setConcreteQuantityChange(mQuantityDecorator.getQuantityChange());
        mQuantityDecorator.setQuantityChangeManager(mQuantityChange);
    }


    @Override
    public void bind(Product product, int position, ViewGroup parent) {
        // No provenance-specific view state, so binding is passed straight through.
        mConcreteHolder.bind(product, position, parent);
    }

    @Override
    public View create(int positionType, ViewGroup parent) {
        return mConcreteHolder.create(positionType, parent);
    }

    /**
     * Outer code asking for the listener gets the wrapper, so its increments still record
     * provenance.
     */
    @Override
    public QuantityChangeInterface getQuantityChange() {
        return mQuantityChange;
    }

    /**
     * Retargets the wrapper instead of replacing the inner decorator's listener, so the wrapper
     * stays installed below the new target.
     */
    @Override
    public void setQuantityChangeManager(QuantityChangeInterface quantityChange) {
        mQuantityChange.setConcreteQuantityChange(quantityChange);
    }

    private class ProvenanceQuantityChangeWrapper implements QuantityChangeInterface{
        /**
         * Null until setConcreteQuantityChange runs; the constructor sets it.
         */
        private QuantityChangeInterface mConcreteQuantityChange;

        @Override
        public void onDecrement(Product product) {
            // Decrements skip tracking and provenance.
            mConcreteQuantityChange.onDecrement(product);
        }

        @Override
        public void onIncrement(Product product) {
            // The event is sent only when the cart lookup by identifier returns an element; on
            // null no event goes out, but provenance is still set and the increment still
            // forwarded.
            if(mCartManager.getCart().getElement(product.getIdentifier()) != null) {
                // The category may be missing, in which case an empty name is sent.
                Element category = mShelvesManager.getCategory(product.getCategoryIdentifier());
                // Default label, replaced only for a ChronoProduct whose converted form reports
                // isLocalProduct.
                String stock = "produit en stock";
                if(product instanceof ChronoProduct){
                    if(ChronoProduct.fromProduct(product).isLocalProduct()){
                        stock = "produit sur commande";
                    }
                }
                // The (int) cast drops any fraction, so a price of 3.99 is sent as "3".
                mTagManager.sendTagEventClickAddCart("ajout panier", product.getIdentifier(), product.getBrand(), product.getName(), category != null?category.getName():"", Integer.toString((int)product.getPrice()), stock);
            }
            // Set before forwarding so whatever handles the increment downstream already sees this
            // provenance.
            mProvenanceManager.setProvenance(mProvenance);
            mConcreteQuantityChange.onIncrement(product);
        }

        public void setConcreteQuantityChange(QuantityChangeInterface quantityChangeInterface) {
            mConcreteQuantityChange = quantityChangeInterface;
        }
    }
}
