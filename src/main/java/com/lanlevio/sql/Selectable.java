package com.lanlevio.sql;

import com.lanlevio.pattern.Visitable;

/**
 * What a SELECT can list: a column, or a function or DISTINCT over one.
 */
public interface Selectable extends Visitable<SqlVisitor> {

  /**
   * The text written in the SELECT list.
   */
  String getSelection();

}
