/*
 * Picks the empty-page variant. Its ordinals are stored in parcels, so keep the constant order.
 */
package com.lanlevio.chronodrive.main.product;

public enum EmptyContext {
  DEFAULT, SHOPPING_LIST, SEARCH
}
