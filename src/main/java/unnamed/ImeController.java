/*
 * Shows and hides the on-screen keyboard for a view. The constructor picks a window-insets path on
 * API 30 and newer, or an InputMethodManager path otherwise. ImeController only forwards show and
 * hide to the chosen Impl. Api30Impl uses a WindowInsetsController, either given directly or
 * fetched from its view on each call, and falls back to BaseImpl when none is found. BaseImpl
 * finds a focused editor before asking InputMethodManager for the keyboard.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeController {
    public final Impl impl;

    /**
     * Two constructors: one keeps only an insets controller and passes a null view to BaseImpl, so
     * any fallback there does nothing; the other keeps the view and resolves the controller from
     * it on each call.
     */
    public static class Api30Impl extends BaseImpl {
        /**
         * Separate from BaseImpl's view field; the view constructor sets both, and the controller
         * constructor sets neither.
         */
        public View view;
        public WindowInsetsController windowInsetsController;

        public Api30Impl(WindowInsetsController windowInsetsController) {
            super(null);
            this.windowInsetsController = windowInsetsController;
        }

        @Override
        public void hide() {
            WindowInsetsController windowInsetsController = this.windowInsetsController;
            if (windowInsetsController == null) {
                View view = this.view;
                windowInsetsController = view != null ? view.getWindowInsetsController() : null;
            }
            if (windowInsetsController != null) {
                // The listener is registered and removed straight away, so the flag is set only by
                // a callback arriving between those two calls. If IME insets are not reported as
                // controllable, the keyboard is also hidden through InputMethodManager with the
                // view's window token.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                // Records whether the IME insets are currently controllable.
                WindowInsetsController.OnControllableInsetsChangedListener onControllableInsetsChangedListener =
                        (controller, typeMask) -> atomicBoolean.set((typeMask & WindowInsets.Type.ime()) != 0);
                windowInsetsController.addOnControllableInsetsChangedListener(onControllableInsetsChangedListener);
                if (!atomicBoolean.get()) {
                    View view2 = this.view;
                    if (view2 != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) view2.getContext().getSystemService("input_method");
                        View view3 = this.view;
                        inputMethodManager.hideSoftInputFromWindow(view3.getWindowToken(), 0);
                    }
                }
                windowInsetsController.removeOnControllableInsetsChangedListener(onControllableInsetsChangedListener);
                windowInsetsController.hide(WindowInsets.Type.ime());
                return;
            }
            // Reached only when no controller was stored or found; BaseImpl then hides through
            // InputMethodManager if it holds a view.
            super.hide();
        }

        @Override
        public void show() {
            View view = this.view;
            if (view != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).isActive();
            }
            WindowInsetsController windowInsetsController = this.windowInsetsController;
            if (windowInsetsController == null) {
                View view2 = this.view;
                windowInsetsController = view2 != null ? view2.getWindowInsetsController() : null;
            }
            if (windowInsetsController != null) {
                windowInsetsController.show(WindowInsets.Type.ime());
            }
            // Runs after the controller request, so with a view the keyboard is also requested
            // through InputMethodManager.
            super.show();
        }

        public Api30Impl(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Base whose methods throw; every concrete subclass overrides both.
     */
    public static class Impl {
        public void hide() {
            throw null;
        }

        public void show() {
            throw null;
        }
    }

    public static class BaseImpl extends Impl {
        public final View view;

        public BaseImpl(View view) {
            this.view = view;
        }

        @Override
        public void hide() {
            View view = this.view;
            if (view != null) {
                ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            }
        }

        @Override
        public void show() {
            View view = this.view;
            if (view != null) {
                View view2 = view;
                // A view that is not an editor and not in edit mode hands off to whatever
                // currently has focus in its window; otherwise the view itself takes focus.
                if (!view2.isInEditMode() && !view2.onCheckIsTextEditor()) {
                    view2 = view2.getRootView().findFocus();
                } else {
                    view2.requestFocus();
                }
                if (view2 == null) {
                    // With nothing focused, the content root becomes the target.
                    view2 = this.view.getRootView().findViewById(android.R.id.content);
                }
                // Without window focus the request is dropped.
                if (view2 == null || !view2.hasWindowFocus()) {
                    return;
                }
                View focusedView = view2;
                // Deferred through the view's message queue rather than called inline.
                focusedView.post(() -> ((InputMethodManager) focusedView.getContext().getSystemService("input_method"))
                        .showSoftInput(focusedView, 0));
            }
        }
    }

    /**
     * Always builds Api30Impl, whatever the API level, with no view to fall back on.
     */
    @Deprecated
    public ImeController(WindowInsetsController windowInsetsController) {
        this.impl = new Api30Impl(windowInsetsController);
    }

    public void hide() {
        this.impl.hide();
    }

    public void show() {
        this.impl.show();
    }

    public ImeController(View view) {
        // Build.VERSION_CODES.R is API 30, the level where View.getWindowInsetsController is
        // available.
        this.impl = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Api30Impl(view) : new BaseImpl(view);
    }
}
