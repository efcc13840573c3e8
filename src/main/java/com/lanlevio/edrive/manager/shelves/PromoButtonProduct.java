/*
 * Adds no members, so it behaves exactly like Product, parcel format included.
 */
package com.lanlevio.edrive.manager.shelves;

public class PromoButtonProduct extends Product {
}
