package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;
import com.lanlevio.pattern.Visitor;
import com.lanlevio.sql.exp.BinaryExp;
import com.lanlevio.sql.exp.Exp;
import com.lanlevio.sql.exp.NotExp;

/**
 * Utility class to visit chunks of SQL requests.
 */
public abstract class SqlVisitor implements Visitor{

  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitBinaryExp(BinaryExp exp) {
    // Every visit method defaults to true, so a subclass overrides only the node kinds it needs
    // and still reaches all nested nodes.
    return true;
  }

  /**
   * The shown accept methods call their endVisit method even when the matching visit method
   * returned false.
   */
  public void endVisitBinaryExp(BinaryExp exp) {
  }

  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitColumn(Column column) {
    return true;
  }

  public void endVisitColumn(Column column) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitCreate(Create create) {
    return true;
  }

  public void endVisitCreate(Create create) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitDistinct(Distinct distinct) {
    return true;
  }

  public void endVisitDistinct(Distinct distinct) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitFunction(Function function) {
    return true;
  }

  public void endVisitFunction(Function function) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitInsert(Insert insert) {
    return true;
  }

  public void endVisitInsert(Insert insert) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitJoin(Join join) {
    return true;
  }

  public void endVisitJoin(Join join) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitNotExp(NotExp exp) {
    return true;
  }

  public void endVisitNotExp(NotExp exp) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitOrder(Order order) {
    return true;
  }

  public void endVisitOrder(Order order) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitSelect(Select select) {
    return true;
  }

  public void endVisitSelect(Select select) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitTable(Table table) {
    return true;
  }

  public void endVisitTable(Table table) {

  }


  /**
   * Returns true to continue visit nested nodes and false otherwise.
   */
  public boolean visitValueExp(Exp exp) {
    // Takes a plain Exp, unlike the other visit methods, which take their own node type.
    return true;
  }

  public void endVisitValueExp(Exp exp) {

  }


  /**
   * Order is kept: nodes are visited in argument order.
   */
  public void scan(@SuppressWarnings("unchecked") Visitable<SqlVisitor>... visitables) {
    for (Visitable<SqlVisitor> visitable : visitables) {
      // null nodes (such as an absent WHERE clause) are skipped
      if (visitable != null) {
        visitable.accept(this);
      }
    }
  }

  /**
   * Unlike the array overload, null elements are not skipped and throw NullPointerException, as
   * does a null iterable.
   */
  public void scan(Iterable<? extends Visitable<SqlVisitor>> visitable) {
    for (Visitable<SqlVisitor> visitable2 : visitable) {
      visitable2.accept(this);
    }
  }

}
