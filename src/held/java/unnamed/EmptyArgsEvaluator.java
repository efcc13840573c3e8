/*
 * Checks that args is non-null and empty, then returns the shared default entry, ignoring context.
 */
package unnamed;

public final class EmptyArgsEvaluator implements EntryFunction {
    @Override
    public final SecondaryEntry evaluate(EvaluationContext context, SecondaryEntry... args) {
        Checks.checkArgument(args != null);
        Checks.checkArgument(args.length == 0);
        return EntryConstants.DEFAULT_ENTRY;
    }
}
