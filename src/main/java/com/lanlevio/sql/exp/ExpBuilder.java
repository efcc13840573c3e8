/*
 * Static factories that build SQL expression trees. Comparisons wrap two operands in a BinaryExp
 * tagged with an operator, and NOT wraps one operand in a NotExp. Leaves become ValueExp text:
 * column references, unquoted numbers, quoted strings or a "?" placeholder.
 */
package com.lanlevio.sql.exp;

import com.lanlevio.sql.Column;
import com.lanlevio.sql.SqlVisitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Exp builder facade.
 */
public final class ExpBuilder {

	private ExpBuilder() {
	}

	// Folds the expressions into a right-nested chain of AND nodes
	private static Exp AND(List<Exp> exps) {

		// Ends the recursion, so a single expression comes back unwrapped; for example, AND(a, b,
		// c) yields AND(a, AND(b, c)).
		if (exps.size() == 1) {
			return exps.get(0);
		}

		// The copy is needed because Arrays.asList gives a fixed-size list whose remove would
		// throw UnsupportedOperationException.
		List<Exp> newExps = new ArrayList<Exp>(exps);
		Exp first = newExps.remove(0);

		return new BinaryExp(first, BinaryExp.Operator.AND, AND(newExps));
	}

	public static Exp AND(Exp... exps) {
		return AND(Arrays.asList(exps));
	}

	public static Exp EQUALS(Exp left, Exp right) {
		return new BinaryExp(left, BinaryExp.Operator.EQUALS, right);
	}

	public static Exp LIKE(Exp left, Exp right) {
		return new BinaryExp(left, BinaryExp.Operator.LIKE, right);

	}

	public static Exp LOW(Exp left, Exp right) {
		return new BinaryExp(left, BinaryExp.Operator.LOW, right);

	}

	public static Exp LOW_OR_EQUALS(Exp left, Exp right) {
		return new BinaryExp(left, BinaryExp.Operator.LOW_OR_EQUALS, right);

	}

	public static Exp MATCH(Exp left, Exp right) {
		return new BinaryExp(left, BinaryExp.Operator.match, right);

	}

	public static Exp NOT(Exp right) {
		return new NotExp(right);

	}

	public static Exp SUP(Exp left, Exp right) {
		return new BinaryExp(left, BinaryExp.Operator.SUP, right);
	}

	public static Exp SUP_OR_EQUALS(Exp left, Exp right) {
		return new BinaryExp(left, BinaryExp.Operator.SUP_OR_EQUALS, right);
	}

	public static Exp c(final Column column) {
		// The text is the table name, a dot and the column name, for example "t.id".
		return new ValueExp(column.getTable().getName() + "." + column.getName()) {
			@Override
			public void accept(SqlVisitor visitor) {
				// The column is scanned only when visitValueExp returns true, but endVisitValueExp
				// runs in both cases.
				if (visitor.visitValueExp(this)) {
					visitor.scan(column);
				}

				visitor.endVisitValueExp(this);
			}
		};
	}

	public static Exp l(Number number) {
		return new ValueExp(number.toString());
	}

	/**
	 * String.valueOf turns null into the text null, so the result is 'null' and not the SQL NULL.
	 */
	public static Exp l(String string) {
		// Single quotes are doubled so the value cannot end the SQL literal
		return new ValueExp("'" + String.valueOf(string).replace("'", "''") + "'");
	}

	/**
	 * Prepared statement wildcard
	 */
	public static Exp wildcard() {
		return new ValueExp("?");
	}
}
