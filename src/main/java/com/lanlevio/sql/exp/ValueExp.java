package com.lanlevio.sql.exp;

import com.lanlevio.sql.SqlVisitor;

/**
 * A literal, a column reference or a placeholder, written as given.
 */
public class ValueExp implements Exp {

	private final String value;

	protected ValueExp(String value) {
		this.value = value;
	}

	@Override
	public void accept(SqlVisitor visitor) {
		visitor.visitValueExp(this);
		visitor.endVisitValueExp(this);
	}

	@Override
	public String toString() {
		return value;
	}
}
