/*
 * Holds the insets, colors, stroke width and shape that a MaterialCalendarItem style defines, and
 * applies them to a TextView. The static factory a reads a style resource into six final fields.
 * Then e, or d with no overrides, builds a ripple background over two shape drawables that share
 * the stored shape, insets it by the stored rectangle and sets the text color. Every call to e
 * builds new drawables and no field changes after construction, so one instance can style any
 * number of views.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class CalendarItemStyle {
    @NonNull
    public final Rect a;
    public final ColorStateList c;
    public final ColorStateList d;
    public final int e;
    public final ColorStateList b;
    public final ShapeAppearanceModel f;

    /**
     * Arguments arrive as fill, text and stroke colors, then stroke width, shape and insets, but
     * are stored in c, b, d, e, f and a. Each inset is passed to Preconditions.d before the
     * rectangle is kept.
     */
    public CalendarItemStyle(ColorStateList colorStateList, ColorStateList colorStateList2, ColorStateList colorStateList3, int i9, ShapeAppearanceModel shapeAppearanceModel2, @NonNull Rect rect) {
        Preconditions.d(rect.left);
        Preconditions.d(rect.top);
        Preconditions.d(rect.right);
        Preconditions.d(rect.bottom);
        this.a = rect;
        this.b = colorStateList2;
        this.c = colorStateList;
        this.d = colorStateList3;
        this.e = i9;
        this.f = shapeAppearanceModel2;
    }

    @NonNull
    public static CalendarItemStyle a(@NonNull Context context, int i9) {
        // A styleResId of 0 makes z9 false, so Preconditions.b gets false together with the
        // message naming that case.
        boolean z9 = true;
        if (i9 == 0) {
            z9 = false;
        }
        Preconditions.b(z9, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i9, Styleables.MaterialCalendarItem);
        // Each inset falls back to 0 pixels when the style leaves it unset, and
        // getDimensionPixelOffset truncates fractional dimensions.
        Rect rect = new Rect(obtainStyledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetLeft, 0), obtainStyledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetTop, 0), obtainStyledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetRight, 0), obtainStyledAttributes.getDimensionPixelOffset(Styleables.MaterialCalendarItem_android_insetBottom, 0));
        ColorStateList b10 = MaterialResources.b(context, obtainStyledAttributes, Styleables.MaterialCalendarItem_itemFillColor);
        ColorStateList b11 = MaterialResources.b(context, obtainStyledAttributes, Styleables.MaterialCalendarItem_itemTextColor);
        ColorStateList b12 = MaterialResources.b(context, obtainStyledAttributes, Styleables.MaterialCalendarItem_itemStrokeColor);
        // The shape is built from the itemShapeAppearance and itemShapeAppearanceOverlay resource
        // IDs, each 0 when its attribute is absent.
        ShapeAppearanceModel m9 = ShapeAppearanceModel.b(context, obtainStyledAttributes.getResourceId(Styleables.MaterialCalendarItem_itemShapeAppearance, 0), obtainStyledAttributes.getResourceId(Styleables.MaterialCalendarItem_itemShapeAppearanceOverlay, 0)).m();
        ColorStateList colorStateList = b10;
        CalendarItemStyle calendarItemStyle = new CalendarItemStyle(colorStateList, b11, b12, obtainStyledAttributes.getDimensionPixelSize(Styleables.MaterialCalendarItem_itemStrokeWidth, 0), m9, rect);
        // The TypedArray is recycled only after every attribute has been read, because its values
        // cannot be used once it is recycled.
        obtainStyledAttributes.recycle();
        return calendarItemStyle;
    }

    /**
     * Returns the bottom inset, in pixels when the instance was built through a.
     */
    public int b() {
        return this.a.bottom;
    }

    public int c() {
        return this.a.top;
    }

    /**
     * Passing nulls makes e fall back to the stored fill and text colors.
     */
    public void d(@NonNull TextView textView) {
        e(textView, (ColorStateList) null, (ColorStateList) null);
    }

    public void e(@NonNull TextView textView, ColorStateList colorStateList, ColorStateList colorStateList2) {
        // The first drawable gets the fill color plus the stroke width and color. The second gets
        // only the shape and becomes the ripple's mask, which keeps the ripple inside the same
        // outline.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        MaterialShapeDrawable materialShapeDrawable2 = new MaterialShapeDrawable();
        materialShapeDrawable.setShapeAppearanceModel(this.f);
        materialShapeDrawable2.setShapeAppearanceModel(this.f);
        if (colorStateList == null) {
            colorStateList = this.c;
        }
        materialShapeDrawable.i0(colorStateList);
        materialShapeDrawable.t0(this.e, this.d);
        if (colorStateList2 == null) {
            colorStateList2 = this.b;
        }
        textView.setTextColor(colorStateList2);
        // The ripple color is always the stored text color at alpha 30 out of 255, about 12%
        // opacity, even when a different text color was passed in.
        RippleDrawable rippleDrawable = new RippleDrawable(this.b.withAlpha(30), materialShapeDrawable, materialShapeDrawable2);
        Rect rect = this.a;
        // The inset wraps the ripple, so fill and ripple are both drawn inside the stored margins.
        // For example, a left inset of 4 pixels leaves the first 4 pixels of the background empty.
        textView.setBackground(new InsetDrawable(rippleDrawable, rect.left, rect.top, rect.right, rect.bottom));
    }
}
