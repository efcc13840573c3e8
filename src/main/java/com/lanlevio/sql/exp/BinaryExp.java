/*
 * Holds two expressions joined by an operator. A visitor scans the left side, then the right, and
 * toString always wraps the result in parentheses.
 */
package com.lanlevio.sql.exp;

import com.lanlevio.sql.SqlVisitor;

/**
 * Two expressions joined by an operator, written in parentheses.
 */
public class BinaryExp implements Exp {

	public enum Operator {
		/**
		 * The constant match is lower-case, but it writes "MATCH".
		 */
		AND("AND"), EQUALS("="), LIKE("LIKE"), LOW("<"), LOW_OR_EQUALS("<="), match("MATCH"), SUP(">"), SUP_OR_EQUALS(">=");

		private final String sql;

		Operator(String sql) {
			this.sql = sql;
		}
	}

	private final Exp left;
	private final Operator operator;
	private final Exp right;

	protected BinaryExp(Exp left, Operator operator, Exp right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	@Override
	public void accept(SqlVisitor visitor) {
		if (visitor.visitBinaryExp(this)) {
			visitor.scan(left, right);
		}
		visitor.endVisitBinaryExp(this);
	}

	@Override
	public String toString() {
		// Nesting keeps the grouping explicit: (x = 1) AND (y LIKE z) gives "((x = 1) AND (y LIKE
		// z))".
		return "(" + left + " " + operator.sql + " " + right + ")";
	}
}
