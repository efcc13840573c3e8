/*
 * Holds one int constant, compose_prefetch_scheduler, for other code to reference.
 */
package unnamed;

public final class PrefetchResourceIds {
    public static final int compose_prefetch_scheduler = 2131427686;
}
