/*
 * Full-screen dialog with two buttons, each opening a different web page through IntentUtils. The
 * style set in onCreate drops the dialog frame. Each onStart then stretches the window to the
 * whole screen, makes its background transparent and hides the status bar. Button clicks arrive
 * through the view binding created in onCreateView, which onDestroyView releases.
 */
package com.lanlevio.chronodrive.main.cart;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.utils.IntentUtils;

public class StoreMigrationFragment extends DialogFragment {

    public static final String TAG = StoreMigrationFragment.class.getSimpleName();

    private Unbinder unbinder;

    public StoreMigrationFragment() {
    }

    /**
     * Works on the dialog's window, so it can only run once the dialog exists, as it does in
     * onStart; the flags are set again on every start.
     */
    private void hideStatusBar() {
        View view = getDialog().getWindow().getDecorView();
        int viewFlag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
        view.setSystemUiVisibility(viewFlag);
    }

    private void openWeb(String url) {
        IntentUtils.openWeb(getContext(), url);
    }

    /**
     * MATCH_PARENT on both sides plus a transparent background lets the layout itself draw the
     * whole screen, with the dialog animation style attached to the window.
     */
    private void setFullScreen() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.windowAnimations = R.style.DialogAnimation;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Both bound buttons land here, and the view id picks the page to open; any other id returns
     * without opening anything.
     */
    @OnClick({R.id.migration_button_discover, R.id.migration_button_transfer_account})
    public void onClick(Button button) {
        String url;
        switch (button.getId()) {
            case R.id.migration_button_transfer_account:
                url = "https://account.store.example/drive/login";
                break;

            case R.id.migration_button_discover:
                url = "https://account.store.example/drive";
                break;

            default:
                return;
        }

        openWeb(url);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_migration, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the click listeners set by the binding; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        setFullScreen();
        // Runs after setFullScreen, and both need getDialog() to be non-null, which holds by
        // onStart.
        hideStatusBar();
    }
}
