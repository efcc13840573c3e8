/*
 * Declares storage for the cart: its item identifiers with quantities, a remise and cagnotage
 * amount pair, and a total amount, each with save, clear and read operations.
 */
package com.lanlevio.edrive.manager.cart.sql;

import android.util.Pair;

import com.lanlevio.edrive.manager.cart.CartElement;

import java.util.Collection;
import java.util.Map;

public interface CartDao {

    void save(Collection<CartElement> elements);

    void doSaveRemises(int montantRemises, int montantCagnotages);

    void doSaveTotalAmount(int sommeTotal);

    void clear();

    void clearTotalAmount();

    void clearRemises();

    /**
     * @return key: Identifiant, value: quantité
     */
    Map<String, Integer> getContent();

    Pair<Integer, Integer> getRemises();

    Integer getTotalAmount();
}
