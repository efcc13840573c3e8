/*
 * Holds an INSERT into the table of its first column. accept scans the columns, and toString
 * writes one "?" placeholder per column, in column order, for binding later.
 */
package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Root object of an INSERT instruction with one placeholder per column, for a compiled statement.
 */
public class Insert implements Visitable<SqlVisitor> {

  public enum Conflict {
    /**
     * Each text starts with its own space, so NONE gives "INSERT INTO" and REPLACE gives "INSERT
     * OR REPLACE INTO".
     */
    NONE(""), REPLACE(" OR REPLACE");

    private final String sql;

    Conflict(String sql) {
      this.sql = sql;
    }
  }

  private final Conflict onConflict;
  private final List<Column> columns;

  protected Insert(Conflict onConflict, Column... columns) {
    this.onConflict = onConflict;
    // Arrays.asList gives a fixed-size list backed by the varargs array.
    this.columns = Arrays.asList(columns);
  }

  @Override public void accept(SqlVisitor visitor) {
    if (visitor.visitInsert(this)) {
      visitor.scan(columns);
    }
    visitor.endVisitInsert(this);
  }

  @Override public String toString() {
    // The table comes from the first column only, so at least one column must be given.
    Table t = columns.get(0).getTable();
    StringBuilder builder = new StringBuilder("INSERT").append(onConflict.sql).append(" INTO ");
    if (t.getBase() != null) {
      builder.append(t.getBase().getName()).append(".");
    }
    builder.append(t.getName()).append(" (");
    StringBuilder values = new StringBuilder();
    // Names and placeholders grow side by side: REPLACE with columns a and b of table t gives
    // "INSERT OR REPLACE INTO t (a, b) VALUES (?, ?);".
    for (Iterator<Column> iterator = columns.iterator(); iterator.hasNext();) {
      builder.append(iterator.next().getName());
      values.append("?");
      if (iterator.hasNext()) {
        builder.append(", ");
        values.append(", ");
      }
    }
    builder.append(") VALUES (").append(values).append(");");
    return builder.toString();
  }

}
