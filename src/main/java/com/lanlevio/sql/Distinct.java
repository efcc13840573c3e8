/*
 * Wraps one column as a DISTINCT select item, rendering as DISTINCT followed by the column's
 * selection and visiting that column only when visitDistinct returns true.
 */
package com.lanlevio.sql;

/**
 * <pre>
 * select_expression ::= DISTINCT ...
 * </pre>
 */
public class Distinct implements Selectable {
  private final Column column;

  protected Distinct(final Column column) {
    this.column = column;
  }

  @Override public void accept(SqlVisitor visitor) {
    if (visitor.visitDistinct(this)) {
      visitor.scan(column);
    }
    visitor.endVisitDistinct(this);
  }

  @Override public String getSelection() {
    return "DISTINCT " + column.getSelection();
  }
  
  @Override public String toString() {
    return getSelection();
  }

}
