/*
 * Describes one typed SQL column and renders it in two ways: getDefinition gives its CREATE TABLE
 * text, and getSelection gives its table-qualified name for queries. accept lets a SqlVisitor
 * visit it as a leaf.
 */
package com.lanlevio.sql;

/**
 * A column of a {@link Table}; building it adds it to its table.
 */
public class Column implements Selectable {

  public enum Type {
    INTEGER, REAL, TEXT
  }

  public enum Constraint {
    PRIMARY_KEY("PRIMARY KEY");

    private final String sql;

    Constraint(String sql) {
      this.sql = sql;
    }

    public String getSql() {
      return sql;
    }
  }

  private final Table table;
  private final String name;
  private final Type type;
  private final Constraint[] constraints;

  public Column(Table table, String name, Type type, Constraint... constraints) {
    this.table = table;
    this.name = name;
    this.type = type;
    this.constraints = constraints;
    // Runs last with this, so the table receives a fully set column; the table must not be null.
    table.addColumn(this);
  }

  @Override public void accept(SqlVisitor visitor) {
    // visitColumn is followed at once by endVisitColumn, because a column has no nested nodes.
    visitor.visitColumn(this);
    visitor.endVisitColumn(this);
  }

  /**
   * The column definition of a CREATE TABLE: name, type, then constraints.
   */
  public String getDefinition() {
    // A column "shopId" of type INTEGER with PRIMARY_KEY gives "shopId INTEGER PRIMARY KEY". With
    // no constraints, the varargs array is empty and only the name and type appear.
    StringBuilder builder = new StringBuilder(name).append(" ").append(type.name());
    for (Constraint constraint : constraints) {
      builder.append(" ").append(constraint.getSql());
    }
    return builder.toString();
  }

  public String getName() {
    return name;
  }

  @Override public String getSelection() {
    // Qualified by the table name, as in user_session.token.
    return table.getName() + "." + name;
  }

  public Table getTable() {
    return table;
  }

  public Type getType() {
    return type;
  }

  @Override public String toString() {
    // Gives the bare name without the table, unlike getSelection.
    return name;
  }

}
