package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

/**
 * Implemented by views whose button drawable can be tinted.
 */
public interface SupportButtonTintable {
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList tint);

    /**
     * The mode sets how the tint list blends with the button drawable.
     */
    void setSupportButtonTintMode(PorterDuff.Mode tintMode);
}
