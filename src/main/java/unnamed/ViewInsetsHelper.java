/*
 * Computes the system window insets that apply to a view. From Android Q onward it uses public
 * WindowInsets calls; on older versions it looks up the hidden View.computeFitSystemWindows by
 * reflection once, caches it in static fields and calls it. It also invokes
 * makeOptionalFitsSystemWindows reflectively and reports whether a view is laid out right to left.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewInsetsHelper {

    public static final boolean isApi27OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;

    /**
     * Set to true before the lookup, so a failed lookup is never retried and the cached method
     * stays null.
     */
    public static boolean computeMethodResolved;
    public static Method computeFitSystemWindowsMethod;

    public static class Api29Impl {
        public static void computeInsets(@NonNull View view, @NonNull Rect inOutInsets, @NonNull Rect outLocalInsets) {
            // Wraps inOutInsets as system window insets and lets the view split them, filling
            // outLocalInsets with the view's local part.
            WindowInsets rootWindowInsets = view.computeSystemWindowInsets(
                    new WindowInsets.Builder()
                            .setSystemWindowInsets(Insets.of(inOutInsets))
                            .build(),
                    outLocalInsets);
            Insets systemWindowInsets = rootWindowInsets.getSystemWindowInsets();
            // Copies the returned insets back into the caller's rectangle, replacing its previous
            // values.
            inOutInsets.set(
                    systemWindowInsets.left,
                    systemWindowInsets.top,
                    systemWindowInsets.right,
                    systemWindowInsets.bottom);
        }
    }

    @SuppressLint("BanUncheckedReflection")
    public static void makeOptionalFitsSystemWindows(View view) {
        try {
            // getMethod finds only public methods; missing, inaccessible or throwing calls are all
            // swallowed, so the call silently does nothing.
            Method method = view.getClass().getMethod("makeOptionalFitsSystemWindows");
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            method.invoke(view);
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        } catch (IllegalAccessException e) {
        }
    }

    @SuppressWarnings("deprecation")
    public static void computeFitSystemWindows(@NonNull View view, @NonNull Rect inOutInsets,
                                               @NonNull Rect outLocalInsets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Api29Impl.computeInsets(view, inOutInsets, outLocalInsets);
        } else {
            // The static fields are read and written without locking.
            if (!computeMethodResolved) {
                computeMethodResolved = true;
                try {
                    computeFitSystemWindowsMethod = View.class.getDeclaredMethod(
                            "computeFitSystemWindows", Rect.class, Rect.class);
                    if (!computeFitSystemWindowsMethod.isAccessible()) {
                        computeFitSystemWindowsMethod.setAccessible(true);
                    }
                } catch (NoSuchMethodException e) {
                }
            }
            // When the lookup failed, both rectangles are left exactly as the caller passed them.
            if (computeFitSystemWindowsMethod != null) {
                try {
                    // Any exception from the call is swallowed, so partial results may remain in
                    // the rectangles.
                    computeFitSystemWindowsMethod.invoke(view, inOutInsets, outLocalInsets);
                } catch (final Exception e) {
                    // Ignore.
                }
            }
        }
    }

    public static boolean isLayoutRtl(View view) {
        // Any direction other than RTL, including LTR, returns false.
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
