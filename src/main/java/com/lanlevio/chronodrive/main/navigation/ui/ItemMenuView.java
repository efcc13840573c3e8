/*
 * A custom menu row that inflates its own layout with an icon, a title, an optional small title,
 * right-hand text, a right-hand image, a divider and a background image. It renders these from
 * stored settings. Most setters store one value and call refreshView(). refreshView() rebuilds
 * every sub-view's content and visibility, plus a new pressed/selected background for the row
 * container, from all stored values at once. The XML constructor inflates first and then applies
 * the styled attributes through those same setters, so a row declared in a layout is fully drawn
 * once construction ends. The one-argument constructor only inflates, and leaves every value at
 * its default until a refreshing setter is called.
 */
package com.lanlevio.chronodrive.main.navigation.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;

public class ItemMenuView extends FrameLayout {


    // Attribute

    private int backgroundColor;
    /**
     * Color substituted into the selector_color layer of the selected-state background.
     */
    private int selectorColor;
    private boolean selectorSeparator;
    /**
     * Container fill while the row is pressed and not selected.
     */
    private int pressedColor;
    /**
     * Drawable resource id. A value of 0 means none was given, and the icon view is left as it is.
     */
    private int icon;
    private String title;
    private String smallTitle;
    private int padding;
    private int textColor;
    private boolean hasDivider;
    private int rightTextColor;
    private String rightTextValue;
    private boolean isRightTextVisible;
    private Drawable rightDrawable;

    // Sub-View

    private FrameLayout flContainer;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvSmallTitle;
    private TextView tvRight;
    private View vDivider;
    private ImageView ivRight;
    private ImageView backgroundImage;

    /**
     * Typeface style flags passed to Typeface.create. The default 0 keeps the normal style.
     */
    private int textStyle;


    /**
     * Inflates only. refreshView has not run yet, so the inflated layout's own content shows until
     * the first refreshing setter is called.
     */
    public ItemMenuView(Context context) {
        super(context);

        initView();
    }

    /**
     * Delegates with defStyleAttr 0, so values come only from the XML attributes or the fallbacks
     * in initFromAttributes.
     */
    public ItemMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come first, because every setter used in initFromAttributes calls
        // refreshView, which dereferences the sub-views found by initView.
        initView();
        initFromAttributes(attrs);
    }

    /**
     * Reads each item_menu_view attribute with a fallback and applies it through the public
     * setter. The fallbacks are: white background and selector, light gray pressed color, black
     * text, orange right text, slarge_spacing padding, separator on, and divider and right text
     * hidden.
     */
    private void initFromAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.item_menu_view, 0, 0);

        try {
            // The earlier setters refresh while later fields still hold their defaults. Only the
            // state after the last setter is what shows.
            setIcon(typedArray.getResourceId(R.styleable.item_menu_view_item_menu_view_icon, 0));
            setBackgroundColor(typedArray.getColor(R.styleable.item_menu_view_item_menu_view_background_color, getResources().getColor(R.color.white)));
            setSelectorColor(typedArray.getColor(R.styleable.item_menu_view_item_menu_view_selector_color, getResources().getColor(R.color.white)));
            setSelectorSeparator(typedArray.getBoolean(R.styleable.item_menu_view_item_menu_view_selector_separator, true));
            setPressedColor(typedArray.getColor(R.styleable.item_menu_view_item_menu_view_pressed_color, getResources().getColor(R.color.gray_light)));
            setTitle(typedArray.getString(R.styleable.item_menu_view_item_menu_view_title));
            setSmallTitle(typedArray.getString(R.styleable.item_menu_view_item_menu_view_small_title));
            setPadding(typedArray.getDimensionPixelSize(R.styleable.item_menu_view_item_menu_view_padding, getResources().getDimensionPixelSize(R.dimen.slarge_spacing)));
            setTextColor(typedArray.getColor(R.styleable.item_menu_view_item_menu_view_text_color, getResources().getColor(R.color.black)));
            setHasDivider(typedArray.getBoolean(R.styleable.item_menu_view_item_menu_view_has_divider, false));
            setRightTextColor(typedArray.getColor(R.styleable.item_menu_view_item_menu_view_right_text_color, getResources().getColor(R.color.orange)));
            setRightTextValue(typedArray.getString(R.styleable.item_menu_view_item_menu_view_right_text_value));
            setRightTextVisible(typedArray.getBoolean(R.styleable.item_menu_view_item_menu_view_right_text_visible, false));
            // A missing right-drawable attribute yields 0. In that case rightDrawable stays null
            // and the right image stays hidden.
            int resourceId = typedArray.getResourceId(R.styleable.item_menu_view_item_menu_view_right_drawable, 0);
            if (resourceId != 0) {
                setRightDrawable(getResources().getDrawable(resourceId));
            }
        } finally {
            // Recycled in finally so the TypedArray is returned even if a lookup throws. It must
            // not be used after this.
            typedArray.recycle();
        }
    }

    private void initView() {

        // attachToRoot is true, so the widget_menu views become children of this FrameLayout.
        // refreshView dereferences every sub-view found below except backgroundImage.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_menu, this, true);

        flContainer = findViewById(R.id.item_menu_view_fl);
        ivIcon = findViewById(R.id.item_menu_icon_iv);
        tvTitle = findViewById(R.id.item_menu_view_tv);
        tvSmallTitle = findViewById(R.id.item_menu_small_view_tv);
        tvRight = findViewById(R.id.item_menu_view_right_tv);
        vDivider = findViewById(R.id.item_menu_view_v);
        ivRight = findViewById(R.id.item_menu_view_right_iv);
        backgroundImage = findViewById(R.id.item_menu_bg_iv);
    }


    /**
     * Re-applies every stored value each time it is called. The background drawables are built
     * anew on every call instead of being updated in place.
     */
    private void refreshView() {

        // An icon of 0 skips the update, so setting 0 after a real icon keeps the old image.
        if (icon != 0) {
            ivIcon.setImageDrawable(getResources().getDrawable(icon));
        }

        tvTitle.setText(title);
        tvTitle.setTextColor(textColor);
        // Builds on the current typeface, so the font family is kept and only the style flags
        // change.
        tvTitle.setTypeface(Typeface.create(tvTitle.getTypeface(), textStyle));

        // A null or empty small title hides the view with GONE so it takes no space. A non-empty
        // one uses the same color as the title.
        if( smallTitle != null && ! smallTitle.isEmpty()) {
            tvSmallTitle.setVisibility(View.VISIBLE);
            tvSmallTitle.setText(smallTitle);
            tvSmallTitle.setTextColor(textColor);
        }
        else {
            tvSmallTitle.setVisibility(View.GONE);
        }

        tvRight.setText(rightTextValue);
        tvRight.setTextColor(rightTextColor);
        tvRight.setVisibility(isRightTextVisible ? View.VISIBLE : View.GONE);

        // The right image shows only while a drawable is set. Setting null hides it.
        if (rightDrawable != null) {
            ivRight.setImageDrawable(rightDrawable);
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }

        vDivider.setVisibility(hasDivider ? View.VISIBLE : View.GONE);

        // The selected-state background is the layer list resource with its selector_color and
        // background_color layers replaced by fresh solid colors. The layer at index 1 is inset
        // from the right edge by small_spacing.
        LayerDrawable layerDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.layer_list_bordered_selected);
        layerDrawable.setDrawableByLayerId(R.id.selector_color, new ColorDrawable(selectorColor).mutate());
        layerDrawable.setDrawableByLayerId(R.id.background_color, new ColorDrawable(backgroundColor).mutate());
        layerDrawable.setLayerInset(1, 0, 0, getResources().getDimensionPixelOffset(R.dimen.small_spacing), 0);

        // StateListDrawable uses the first entry whose states all match, and a minus sign means
        // the state must be off. Trace: selected shows the layer list whether or not the row is
        // pressed. Unselected and not pressed shows backgroundColor. Unselected and pressed shows
        // pressedColor. The empty set matches any state.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, layerDrawable);
        states.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_selected}, new ColorDrawable(backgroundColor).mutate());
        states.addState(new int[]{android.R.attr.state_pressed, -android.R.attr.state_selected}, new ColorDrawable(pressedColor).mutate());
        states.addState(new int[0], new ColorDrawable(backgroundColor).mutate());

        // Applied to the inner container, so the outer view's own background is left unchanged.
        flContainer.setBackgroundDrawable(states);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Exposed so callers can set an image directly. refreshView never changes this view.
     */
    public ImageView getBackgroundImageView() {
        return backgroundImage;
    }


    public int getIcon() {
        return icon;
    }

    public ImageView getIconImageView() {
        return ivIcon;
    }

    public int getPadding() {
        return padding;
    }

    public int getPressedColor() {
        return pressedColor;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public String getRightTextValue() {
        return rightTextValue;
    }

    public int getSelectorColor() {
        return selectorColor;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextStyle() {
        return textStyle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasDivider() {
        return hasDivider;
    }

    public boolean isRightTextVisible() {
        return isRightTextVisible;
    }

    public boolean isSelectorSeparator() {
        return selectorSeparator;
    }

    /**
     * Overrides View.setBackgroundColor without calling super. The color goes into the container's
     * state list, not into this view's own background.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        refreshView();
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
        refreshView();
    }

    public void setIcon(int icon) {
        this.icon = icon;
        refreshView();
    }

    /**
     * A one-argument overload next to FrameLayout's four-argument setPadding, not an override of
     * it.
     */
    public void setPadding(int padding) {
        this.padding = padding;
        refreshView();
    }

    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
        refreshView();
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        refreshView();
    }

    /**
     * Applied directly to the right image view, without being stored or triggering a refresh. It
     * affects only drawables that change with their level.
     */
    public void setRightImageViewLevel(int level) {
        ivRight.setImageLevel(level);
    }

    /**
     * Set on the right image view itself, so its clicks are handled separately from clicks on the
     * row.
     */
    public void setRightImageViewOnClickListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        refreshView();
    }

    public void setRightTextValue(String rightTextValue) {
        this.rightTextValue = rightTextValue;
        refreshView();
    }

    public void setRightTextVisible(boolean rightTextVisible) {
        isRightTextVisible = rightTextVisible;
        refreshView();
    }

    public void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        refreshView();
    }

    /**
     * Stores the flag only. No refresh follows.
     */
    public void setSelectorSeparator(boolean selectorSeparator) {
        this.selectorSeparator = selectorSeparator;
    }

    public void setSmallTitle(String smallTitle) {
        this.smallTitle = smallTitle;
        refreshView();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refreshView();
    }

    /**
     * Style flags such as Typeface.BOLD. These are applied to the title only, not to the small
     * title or right text.
     */
    public void setTextStyle(int textStyle) {
        this.textStyle = textStyle;
        refreshView();
    }

    public void setTitle(String title) {
        this.title = title;
        refreshView();
    }
}
