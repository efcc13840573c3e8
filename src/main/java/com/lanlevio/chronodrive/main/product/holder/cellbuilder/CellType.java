/*
 * Cell types that select the holder chain in CellBuilder, package-private and parcelled by
 * ordinal.
 */
package com.lanlevio.chronodrive.main.product.holder.cellbuilder;

enum CellType {
    GridCell,
    ListCell,
    DetailCell,
    CartCell,
    ListCellWithoutQuantity
}
