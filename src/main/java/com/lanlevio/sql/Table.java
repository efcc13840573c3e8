/*
 * Names a table, optionally within a base, and keeps the mutable list of its columns that visitors
 * walk when visitTable returns true.
 */
package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A virtual table is holding a list of columns.
 */
public class Table implements Visitable<SqlVisitor>{

  private List<Column> columns = new ArrayList<Column>();
  private final String name;
  private final Base base;

  public Table(Base base, String name) {
    this.base = base;
    this.name = name;
  }

  /**
   * Leaves base null, which Select and Delete check so they write the name without a base prefix.
   */
  public Table(String name) {
    this.base = null;
    this.name = name;
  }

  @Override public void accept(SqlVisitor visitor) {
    if (visitor.visitTable(this)) {
      visitor.scan(columns);
    }
    visitor.endVisitTable(this);
  }

  protected void addColumn(Column... column) {
    this.columns.addAll(Arrays.asList(column));
  }

  public Base getBase() {
    return base;
  }

  /**
   * Returns the live list, so changes made through it alter the table.
   */
  public List<Column> getColumns() {
    return columns;
  }

  public String getName() {
    return name;
  }

}
