/*
 * Cell styles that CellBuilder maps to decorators; CellConfig parcels them by ordinal.
 */
package com.lanlevio.chronodrive.main.product.holder.cellbuilder;

public enum CellStyle {
    Simple,
    Ordered,
    WithDelete
}
