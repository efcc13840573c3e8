/*
 * Holds one JOIN clause that joins the table of one column to the table of another on their
 * equality. accept scans both columns, and toString writes the clause with base-qualified table
 * names.
 */
package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;

/**
 * A join of the table of one column with the table of another, on the equality of the two columns.
 */
public class Join implements Visitable<SqlVisitor> {

  public enum Kind {
    INNER("INNER JOIN"), LEFT("LEFT JOIN"), LEFT_OUTER("LEFT OUTER JOIN");

    private final String sql;

    Kind(String sql) {
      this.sql = sql;
    }
  }

  private final Kind kind;
  private final Column on;
  private final Column equals;

  protected Join(Kind kind, Column on, Column equals) {
    this.kind = kind;
    this.on = on;
    this.equals = equals;
  }

  @Override public void accept(SqlVisitor visitor) {
    if (visitor.visitJoin(this)) {
      visitor.scan(on, equals);
    }
    visitor.endVisitJoin(this);
  }

  private static String qualified(Table table) {
    // The base name, when the table has one, prefixes the table name with a dot.
    return table.getBase() == null ? table.getName() : table.getBase().getName() + "." + table.getName();
  }

  @Override public String toString() {
    // With INNER, on from table a and equals from table b in base m, this gives "a INNER JOIN m.b
    // ON s1 = s2", where s1 and s2 are the columns' selections.
    return qualified(on.getTable()) + " " + kind.sql + " " + qualified(equals.getTable()) + " ON "
        + on.getSelection() + " = " + equals.getSelection();
  }

}
