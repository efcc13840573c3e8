/*
 * Holds one ORDER BY term: a column and a direction, scanned by a visitor or written as text.
 */
package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;

/**
 * One term of an ORDER BY clause.
 */
public class Order implements Visitable<SqlVisitor> {

  public enum Kind {
    ASC, DESC
  }

  private final Column column;
  private final Kind kind;

  protected Order(Column column, Kind kind) {
    this.column = column;
    this.kind = kind;
  }

  @Override public void accept(SqlVisitor visitor) {
    if (visitor.visitOrder(this)) {
      visitor.scan(column);
    }
    visitor.endVisitOrder(this);
  }

  @Override public String toString() {
    // The constant name is written as it stands, so a selection s with DESC gives "s DESC".
    return column.getSelection() + " " + kind.name();
  }

}
