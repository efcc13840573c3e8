/*
 * Holds a CREATE TABLE statement for one table. accept leads a SqlVisitor into the table, and
 * toString writes the statement from the optional IF NOT EXISTS, the base name, the table name and
 * each column's definition.
 */
package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;

import java.util.Iterator;

/**
 * Root object of a CREATE TABLE instruction, built from the columns of the table.
 */
public class Create implements Visitable<SqlVisitor> {

  private final boolean ifNotExists;
  private final Table table;

  protected Create(boolean ifNotExists, Table table) {
    this.ifNotExists = ifNotExists;
    this.table = table;
  }

  @Override public void accept(SqlVisitor visitor) {
    // endVisitCreate runs even when visitCreate returns false and the table is skipped.
    if (visitor.visitCreate(this)) {
      visitor.scan(table);
    }
    visitor.endVisitCreate(this);
  }

  @Override public String toString() {
    StringBuilder builder = new StringBuilder("CREATE TABLE ");
    if (ifNotExists) {
      builder.append("IF NOT EXISTS ");
    }
    if (table.getBase() != null) {
      builder.append(table.getBase().getName()).append(".");
    }
    builder.append(table.getName()).append(" ( ");
    // A separator goes only between definitions, so d1 and d2 give "( d1, d2 );" and a table with
    // no columns gives "(  );".
    for (Iterator<Column> iterator = table.getColumns().iterator(); iterator.hasNext();) {
      builder.append(iterator.next().getDefinition());
      if (iterator.hasNext()) {
        builder.append(", ");
      }
    }
    builder.append(" );");
    return builder.toString();
  }

}
