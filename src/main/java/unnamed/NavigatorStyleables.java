/*
 * Styleable attribute arrays and their indexes for the navigator and nav-host attributes; each
 * array holds one attribute, read at index 0.
 */
package unnamed;

public final class NavigatorStyleables {
    public static final int DialogFragmentNavigator_android_name = 0;
    public static final int FragmentNavigator_android_name = 0;
    public static final int NavHostFragment_defaultNavHost = 0;
    public static final int[] DialogFragmentNavigator = {16842755};
    public static final int[] FragmentNavigator = {16842755};
    public static final int[] NavHostFragment = {2130969015};
}
