/*
 * Extends ShelvesManager with fixed category identifiers, static category lookup, product lists
 * ordered by category, and operations that merge DLC products into product lists.
 * DlcProductsPosition chooses where those products go from a category id, and parseToMap reports
 * its result through OnParseCompleteListener.
 */
package fr.lanlevio.datamanager.manager.shelves;

import androidx.annotation.NonNull;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.List;
import java.util.Map;

public interface ChronoShelvesManager extends ShelvesManager {

	String ID_CATEGORY_ROOT = "0";
	String ID_CATEGORY_PROMO = "0P";
	String ID_CATEGORY_FAV = "0F";
	String ID_CATEGORY_OB = "0B";
	String ID_CATEGORY_ON = "0N";
	String ID_CATEGORY_1_CLIC = "12639211";

    public enum DlcProductsPosition {
		NONE,
		ABOVE_CLASSIC_EQUIVALENT, TOP_OF_LIST, TOP_IN_SEPARATE_CATEGORY;

		/**
		 * "" gives NONE. "0N" (the same text as ID_CATEGORY_ON) gives TOP_OF_LIST, and "0P"
		 * (ID_CATEGORY_PROMO) gives TOP_IN_SEPARATE_CATEGORY. Any other id gives
		 * ABOVE_CLASSIC_EQUIVALENT. A null argument throws NullPointerException because the switch
		 * is on a String.
		 */
		public static DlcProductsPosition getPositionByCategory (String category) {
			switch (category) {
				case "":
					return NONE;
				case "0N":
					return TOP_OF_LIST;
				case "0P" :
					return TOP_IN_SEPARATE_CATEGORY;
				default :
					return ABOVE_CLASSIC_EQUIVALENT;
			}
		}
	}
	Category getStaticCategory(String identifier);

	void parseToMap(List<Object> dlcProducts, DlcProductsPosition position, OnParseCompleteListener onParseCompleteListener);

	List<Product> getProductByCategoryWithCategoryOrdering(Category category);

	void getProductDLCAction(ActionDelegate<List<Product>> listener);

	List<Object> addDlcProducts(List<Object> listProducts, DlcProductsPosition position);

	List<Object> getDLCProducts();

	List<Object> getDLCProductsByCategory(Object category);

	@NonNull List<Object> getProductCategories(@NonNull List<Product> listProducts);

	List<Object> getDLCProductsForProducts(List<Object> listProduct);

	void getSubstituteAction(ActionDelegate<List<Product>> listener, String idProduct);

	List<Object> addDLCProductsAboveTheirClassicEquivalent(List<Object> result);


	/**
	 * Receives the two results of parseToMap: a map from each category to its product list, and a
	 * separate product list.
	 */
	interface OnParseCompleteListener  {
        void onParseComplete(Map<Object, List<Object>> dlcCategoryProducts, List<Object> dlcProductsNotInShop);
    }
}
