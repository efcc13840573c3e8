/*
 * Static factory methods for the SQL builder objects, so callers can write queries such as
 * SELECT(COUNT(col)).where(exp).limit(10) without calling constructors.
 */
package com.lanlevio.sql;

/**
 * This is the entry point to create request in a code style meaning.
 */
public final class QueryBuilder {

  /**
   * Private so the class is used only through its static methods.
   */
  private QueryBuilder() {
  }

  public static Order ASC(final Column column) {
    return new Order(column, Order.Kind.ASC);
  }

  public static Function COUNT(final Column column) {
    return new Function("count", column);
  }

  public static Create CREATE(final Table table) {
    return new Create(false, table);
  }

  /**
   * Differs from CREATE only by passing true as the Create flag.
   */
  public static Create CREATE_IF_NOT_EXIST(final Table table) {
    return new Create(true, table);
  }

  public static Delete DELETE() {
    return new Delete();
  }

  public static Order DESC(final Column column) {
    return new Order(column, Order.Kind.DESC);
  }

  public static Distinct Distinct(final Column column) {
    return new Distinct(column);
  }

  public static Join INNER(Column on, Column equals) {
    return new Join(Join.Kind.INNER, on, equals);
  }

  /**
   * onConflict is passed together with the column array to Insert.
   */
  public static Insert INSERT(Insert.Conflict onConflict, final Column... columns) {
    return new Insert(onConflict, columns);
  }

  public static Join LEFT(Column on, Column equals) {
    return new Join(Join.Kind.LEFT, on, equals);
  }

  public static Join LEFT_OUTER(Column on, Column equals) {
    return new Join(Join.Kind.LEFT_OUTER, on, equals);
  }

  public static Select SELECT(Selectable... columns) {
    return new Select(columns);
  }

}
