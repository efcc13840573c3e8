/*
 * Builds a DELETE statement string from a target table and an optional WHERE expression, both set
 * through chained calls.
 */
package com.lanlevio.sql;

import com.lanlevio.sql.exp.Exp;

/**
 * Root object of a DELETE instruction.
 */
public class Delete{
  private Table from;
  private Exp where;

  /**
   * Sets the {@link Table} to delete from.
   */

  public Delete from(Table select) {
    this.from = select;   
    return this;
  }

  @SuppressWarnings("PMD.ConsecutiveAppendsShouldReuse")
  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DELETE ");
    builder.append(" FROM ");
    Table t = from;
    if (t.getBase() != null) {
      builder.append(t.getBase().getName()).append(".");
    }
    builder.append(t.getName());
    if (where != null) {
      builder.append(" WHERE ").append(where.toString());
    }
    builder.append(";");
    return builder.toString();
  }

  public Delete where(Exp where) {
    this.where = where;
    return this;
  }

}
