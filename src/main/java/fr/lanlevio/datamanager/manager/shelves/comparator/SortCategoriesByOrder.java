/*
 * Orders Category objects by their order value, placing a null argument as if its order were
 * Integer.MAX_VALUE so it sorts after any smaller order. The nested Provider has the shared DI
 * component fill its provider field and then hands out comparators through it.
 */
package fr.lanlevio.datamanager.manager.shelves.comparator;

import com.lanlevio.edrive.manager.shelves.Category;

import fr.lanlevio.datamanager.di.DIManagerDataManager;

import java.util.Comparator;

import javax.inject.Inject;

public class SortCategoriesByOrder implements Comparator<Object> {

    @Inject
    public SortCategoriesByOrder(){

    }

    @Override
    public int compare(Object o1, Object o2) {
        // Each non-null argument must be a Category or the cast throws ClassCastException; with
        // orders 3 and null the result is negative, because null counts as 2147483647.
        Double o1Order = o1 != null?(double) ((Category)o1).getOrder():Integer.MAX_VALUE;
        Double o2Order = o2 != null?(double) ((Category)o2).getOrder():Integer.MAX_VALUE;

        return o1Order.compareTo(o2Order);
    }

    public static class Provider {

        @Inject
        javax.inject.Provider<SortCategoriesByOrder> provider;

        public Provider(){
            // get() reads the provider field that this call is meant to fill, so injection has to
            // happen here before any get().
            DIManagerDataManager.getComponent().inject(this);
        }

        public SortCategoriesByOrder get() {
            return provider.get();
        }

    }
}
