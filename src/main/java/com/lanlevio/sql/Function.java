/*
 * Renders a named SQL function applied to one column, such as count(column), and exposes that
 * column to visitors as a nested node.
 */
package com.lanlevio.sql;

/**
 * Simple utility class to build function such as count().
 */
public class Function implements Selectable {

  private final String name;
  private final Column column;
  
  protected Function(final String functionName, final Column column) {
    this.name = functionName;
    this.column = column;
  }

  /**
   * Visits the function's column as a nested node.
   */
  @Override public void accept(SqlVisitor visitor) {
    // endVisitFunction still runs when visitFunction returns false.
    if (visitor.visitFunction(this)) {
      column.accept(visitor);
    }
    visitor.endVisitFunction(this);
  }

  @Override public String getSelection() {
    final StringBuilder builder = new StringBuilder();
    builder.append(name);
    builder.append("(");
    builder.append(column.getSelection());
    builder.append(")");
    return builder.toString();
  }
  
  /**
   * Unlike getSelection, this uses the column's toString rather than its selection text, so the
   * two results can differ.
   */
  @Override public String toString() {
   return  new StringBuilder(name).append("(").append(column.toString()).append(")").toString();
  }

}
