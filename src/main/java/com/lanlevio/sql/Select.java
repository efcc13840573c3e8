/*
 * Represents a SELECT query whose FROM list is derived from the columns it references rather than
 * given explicitly. Callers set the select items at construction, then chain join, where, orderBy
 * and limit. accept walks select items, joins, where and order terms in that order, and toString
 * reuses that walk to collect tables before writing the statement.
 */
package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;
import com.lanlevio.sql.exp.Exp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Root object of a SELECT instruction.
 */
public class Select implements Visitable<SqlVisitor>, ColumnIndex{
  private final List<Selectable> select;
  private Exp where;
  /**
   * Empty by default so toString emits no ORDER BY clause; orderBy replaces the whole list on each
   * call.
   */
  private List<Order> orderBy = Collections.emptyList();
  /**
   * Only positive values are written, so the default -1, and also 0, leave out LIMIT.
   */
  private int limit = -1;
  private Collection<Join> joins = new ArrayList<Join>();

  protected Select(Selectable... columns) {
    this.select = Arrays.asList(columns);
  }

  @Override public void accept(SqlVisitor visitor) {
    if (visitor.visitSelect(this)) {
      visitor.scan(select);
      visitor.scan(joins);
      visitor.scan(where);
      visitor.scan(orderBy);
    }
    visitor.endVisitSelect(this);
  }

  /**
   * Select is automatically defining the FROM clause solely by using column of
   * it; this method has no effect.
   */
  @Deprecated public Select from(Table... tables) {
    return this;
  }

  @Override
  public int indexOf(Column column) {
    // Returns the zero-based position of the first select item equal to column by equals; if none
    // matches, an IllegalArgumentException is thrown rather than -1 being returned.
    for (int i = 0; i < select.size(); i++) {
      Selectable s = select.get(i);
      if(s.equals(column)){
          return i;
      }
    }
    throw new IllegalArgumentException("column "+column+" not found in this request");
  }

  public Select join(Join join) {
    joins.add(join);
    return this;
  }

  public Select limit(int limit) {
    this.limit = limit;
    return this;
  }

  @SuppressWarnings("PMD.ConsecutiveAppendsShouldReuse")
  @Override public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("SELECT ");
    for (Iterator<Selectable> iterator = select.iterator(); iterator.hasNext();) {
      Selectable s = iterator.next();
      builder.append(s.getSelection());
      if (iterator.hasNext()) {
        builder.append(", ");
      }
    }
    builder.append(" FROM ");

    // Ordered by table name alone, so tables are listed alphabetically and two tables with the
    // same name, even in different bases, count as one.
    Set<Table> from = new TreeSet<Table>(new Comparator<Table>() {
      @Override public int compare(Table arg0, Table arg1) {
        return arg0.getName().compareTo(arg1.getName());
      }
    });

    new SqlVisitor() {
      @Override public boolean visitColumn(Column column) {
        from.add(column.getTable());
        return super.visitColumn(column);
      }
    }.scan(this);

    // Removing all joined tables
    new SqlVisitor() {
      // Every table reached by a column inside any join is dropped, whichever side of the join it
      // appears on.
      @Override public boolean visitColumn(Column column) {
        from.remove(column.getTable());
        return super.visitColumn(column);
      }
    }.scan(joins);

    for (Iterator<Join> iterator = joins.iterator(); iterator.hasNext();) {
        builder.append(iterator.next());
        if (iterator.hasNext()) {
            builder.append(" ");
          }      
    }

    // Example: selecting a.x and b.y with a join on a.id and c.id collects a, b and c, removes a
    // and c, and leaves only b here, written as base.b if b has a base.
    for (Iterator<Table> iterator = from.iterator(); iterator.hasNext();) {
      Table t = iterator.next();
      if (t.getBase() != null) {
        builder.append(t.getBase().getName()).append(".");
      }
      builder.append(t.getName());
      if (iterator.hasNext()) {
        builder.append(", ");
      }

    }

    if (where != null) {
      builder.append(" WHERE ").append(where.toString());
    }
    if (!orderBy.isEmpty()) {
      builder.append(" ORDER BY ");
      for (Iterator<Order> iterator = orderBy.iterator(); iterator.hasNext();) {
        Order o = iterator.next();
        builder.append(o);
        if (iterator.hasNext()) {
          builder.append(", ");
        }
      }
    }
    if (limit > 0) {
      builder.append(" LIMIT ");
      builder.append(Integer.toString(limit));
    }
    builder.append(";");
    return builder.toString();
  }

  public Select where(Exp where) {
    this.where = where;
    return this;
  }

  public Select orderBy(Order... order) {
    this.orderBy = Arrays.asList(order);
    return this;
  }

}
