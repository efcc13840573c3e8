/*
 * Holds the negation of one expression, written as "NOT (" plus its text plus ")".
 */
package com.lanlevio.sql.exp;

import com.lanlevio.sql.SqlVisitor;

/**
 * NOT applied to an expression.
 */
public class NotExp implements Exp {

	private final Exp exp;

	protected NotExp(Exp exp) {
		this.exp = exp;
	}

	@Override
	public void accept(SqlVisitor visitor) {
		if (visitor.visitNotExp(this)) {
			visitor.scan(exp);
		}
		visitor.endVisitNotExp(this);
	}

	@Override
	public String toString() {
		return "NOT (" + exp + ")";
	}
}
