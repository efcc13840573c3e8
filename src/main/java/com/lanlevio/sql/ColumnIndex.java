package com.lanlevio.sql;

/**
 * Gives the position of a column in a result row.
 */
public interface ColumnIndex {

  int indexOf(Column column);

}
