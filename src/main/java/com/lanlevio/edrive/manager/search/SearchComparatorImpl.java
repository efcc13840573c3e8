package com.lanlevio.edrive.manager.search;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.Locale;

/**
 * Comparateur d'élément pour lequel le but est de classer dans l'ordre suivant:
 * <li>produit dont le nom contient le mot recherché (le plus tôt dans le nom en premier)</li>
 * <li>produit dont la description contient le mot recherché</li>
 * <li>categorie dont le nom commence par le mot recherché</li>
 * <li>produit sans correspondance</li>
 * <li>autres categories</li>
 */

public class SearchComparatorImpl implements SearchComparator {
    private String word;

    public SearchComparatorImpl() {
        super();
    }

    @Override
    public int compare(Object o1, Object o2) {
        // A lower rank sorts first. Ranks are: product name match at its position (0 and up);
        // description match at 100 + position; category name starting with the word at 200;
        // product without a match at 400; other categories at 1000 + index, which is 999 when the
        // word is absent. Example: "lait" at position 12 of a description gives 112.
        int o1Nb = getOrderOfElement(o1);
        int o2Nb = getOrderOfElement(o2);

        if (o1Nb > o2Nb) {
            return 1;
        } else if (o1Nb == o2Nb) {
            return 0;
        } else {
            return -1;
        }
    }

    public int getOrderOfElement(Object object) {
        // Anything that is not a Product is cast to Category.
        boolean product = (object instanceof Product);
        String name;
        if (product) {
            name = ((Product) object).getName().toLowerCase(Locale.getDefault());
        } else {
            name = ((Category) object).getName().toLowerCase(Locale.getDefault());
        }
        int index = -1;
        if (word != null) {
            index = name.indexOf(word);
        }
        if (product) {
            if (index == -1) {
                String objectDesc = ((Product) object).getDescription().toLowerCase(Locale.getDefault());
                int descriptionIndex = objectDesc.indexOf(word);
                if (descriptionIndex == -1) {
                    index = 400;
                } else {
                    index = 100 + descriptionIndex;
                }
            }
        } else {
            if (index == 0) {
                index = 200;
            } else {
                index = 1000 + index;
            }
        }
        return index;
    }

    @Override
    public void setWord(String word) {
        // Lowercased with the same default locale as the names, so indexOf matching ignores case.
        this.word = word.toLowerCase(Locale.getDefault());
    }
}
