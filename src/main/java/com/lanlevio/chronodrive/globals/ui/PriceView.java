/*
 * Shows a price as two text views inflated from a layout: the whole units, then a comma, the
 * two-digit decimals and a euro sign. setText rounds the amount to two decimals and splits it into
 * those two parts. Every setter stores its value and calls refreshView, which reapplies text,
 * typeface and colors, so the final look does not depend on the order of the setters.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;

import java.text.DecimalFormat;

public class PriceView extends FrameLayout {

	private int backgroundColor;

	private LinearLayout llContainer;

	private String[] text;

	private int textColor;

	private int textStyle;

	private TextView tvCentime;

	private TextView tvPrice;

	public PriceView(Context context) {
		super(context);
		initView();
	}

	public PriceView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PriceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();

		initFromAttributes(attrs);
	}

	/**
	 * Reads the XML attributes; defaults are a white background, a price of 0, black text and
	 * style 0.
	 */
	private void initFromAttributes(AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.price_view, 0, 0);

		try {
			setBackgroundColor(a.getColor(R.styleable.price_view_priceViewBackground, Color.WHITE));
			setText(a.getFloat(R.styleable.price_view_priceViewPrice, 0));
			setTextColor(a.getColor(R.styleable.price_view_priceViewColor, getResources().getColor(R.color.black)));
			setTextStyle(a.getInt(R.styleable.price_view_priceViewStyle, 0));
		} finally {
			a.recycle();
		}
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.widget_product_price, this, true);
		llContainer = findViewById(R.id.widget_product_price_ll_container);
		tvPrice = findViewById(R.id.widget_product_price_tv_price);
		tvCentime = findViewById(R.id.widget_product_price_tv_centime);
	}

	private void refreshView() {
		// A split into exactly two parts is needed, so any other result leaves the views
		// unchanged.
		if (text != null && text.length == 2) {
			tvPrice.setText(text[0]);
			tvCentime.setText("," + text[1] + "\u20AC");
		}

		// 0 gives sans-serif and 1 gives bold; any other value keeps the current typeface.
		switch (textStyle) {
		case 0:
			tvPrice.setTypeface(Typeface.SANS_SERIF);
			tvCentime.setTypeface(Typeface.SANS_SERIF);
			break;
		case 1:
			tvPrice.setTypeface(Typeface.DEFAULT_BOLD);
			tvCentime.setTypeface(Typeface.DEFAULT_BOLD);
			break;
		}

		tvPrice.setTextColor(textColor);
		tvCentime.setTextColor(textColor);

		// Any non-white background is drawn on the inner container with padding, and the text is
		// forced to white, overriding textColor.
		if (backgroundColor != Color.WHITE) {
			int padding = getResources().getDimensionPixelSize(R.dimen.xsmall_spacing);

			llContainer.setPadding(padding, padding, padding, padding);
			llContainer.setBackgroundColor(backgroundColor);

			tvPrice.setTextColor(getResources().getColor(R.color.white));
			tvCentime.setTextColor(getResources().getColor(R.color.white));
		}

	}

	/**
	 * For example, 12.5 gives "12.50", where the decimal separator comes from the default locale.
	 */
	public static String roundForPrice(double price) {
		DecimalFormat df = new DecimalFormat("#0.00");
		return df.format(price);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public String getText() {
		if (text != null && text.length == 2) {
			return text[0] + "," + text[1] + "\u20AC";
		}
		return "";
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextStyle() {
		return textStyle;
	}

	/**
	 * Only the field is stored; the color is painted on the inner container by refreshView, not on
	 * this view.
	 */
	@Override
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		refreshView();
	}

	public void setText(double text) {
		// Splitting on any non-digit works with either a dot or a comma as separator: "12.50"
		// becomes {"12", "50"}.
		this.text = roundForPrice(text).split("\\D");
		refreshView();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		refreshView();
	}

	public void setTextStyle(int textStyle) {
		this.textStyle = textStyle;
		refreshView();
	}

}
