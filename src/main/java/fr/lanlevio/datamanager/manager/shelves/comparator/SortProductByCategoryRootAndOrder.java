/*
 * Compares two Product objects by their order value and reports any other pairing as equal. The
 * nested Provider has the shared DI component set its provider field in the constructor and
 * returns comparators through that field.
 */
package fr.lanlevio.datamanager.manager.shelves.comparator;

import com.lanlevio.edrive.manager.shelves.Product;

import fr.lanlevio.datamanager.di.DIManagerDataManager;

import java.util.Comparator;

import javax.inject.Inject;

public class SortProductByCategoryRootAndOrder implements Comparator<Object> {

    @Inject
    public SortProductByCategoryRootAndOrder(){

    }

    @Override
    public int compare(Object o1, Object o2) {

        if(o1 instanceof Product && o2 instanceof Product){


            Product object1 = (Product)o1;
            Product object2 = (Product)o2;

            // For orders 2 and 5 this is negative; Double.compare also ranks NaN above every other
            // value.
            return Double.compare(object1.getOrder(),object2.getOrder());

        }
            // Reached when either argument is null or not a Product, so such a pair counts as
            // equal.
            return 0;
    }

    public static class Provider {

        @Inject
        javax.inject.Provider<SortProductByCategoryRootAndOrder> provider;

        @Inject
        public Provider(){
            // get() reads the provider field that this call is meant to fill, so injection has to
            // happen here.
            DIManagerDataManager.getComponent().inject(this);
        }

        public SortProductByCategoryRootAndOrder get() {
            return provider.get();
        }

    }

}
