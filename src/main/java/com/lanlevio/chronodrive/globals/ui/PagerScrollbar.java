/*
 * Draws a row of outlined circles with one filled circle that slides along them to follow a
 * ViewPager's scroll position. Constructors read optional XML attributes first, then init derives
 * the paints, circle spacing and fixed view size from margin, radius and count. The view is
 * registered as a page-change listener: onPageScrolled stores the page index and scroll fraction,
 * and onDraw turns them into the filled circle's position. Setters that change geometry rerun init
 * so the spacing and size stay consistent.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lanlevio.chronodrive.R;

public class PagerScrollbar extends View implements ViewPager.OnPageChangeListener {
	
	private Paint	circlePaint;
	/**
	 * Distance from the padding edge to the first circle's centre, recomputed in init as margin +
	 * radius.
	 */
	private float	insideMargin	= 25.0f;
	
	private int		nbElements		= 4;
	private int		index			= 0;
	private int		strokeColor		= 0xFF000000;
	private int		circleColor		= 0xFF000000;
	private float	margin			= 10.0f;
	private float	radius			= 15.0f;
	private float	strokeWidth		= 2.0f;
	
	private Paint	strokePaint;
	
	
	/**
	 * Centre-to-centre spacing of neighbouring circles, recomputed in init as margin + diameter.
	 */
	private float	offset			= 40.0f;
	
	
	private int		mesureWidth		= 110;
	private int		mesureHeight	= 35;
	
	
	/**
	 * Fraction of the way from page index to the next page, as reported by the pager; added to
	 * index in onDraw.
	 */
	private float	pourcentage		= 0.0f;
	
	
	public PagerScrollbar(final Context context) {
		super(context);
		init();
	}
	
	
	public PagerScrollbar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before init so the paints and sizes are built from the XML values.
		useAttributes(context, attrs);
		init();
	}
	
	
	public PagerScrollbar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		useAttributes(context, attrs);
		init();
	}
	
	
	public int getCircleColor() {
		return circleColor;
	}
	
	
	public int getIndex() {
		return index;
	}
	
	
	public float getMargin() {
		return margin;
	}
	
	
	public int getNbElements() {
		return nbElements;
	}
	
	
	public float getRadius() {
		return radius;
	}
	
	
	public int getStrokeColor() {
		return strokeColor;
	}
	
	
	public float getStrokeWidth() {
		return strokeWidth;
	}
	
	
	/**
	 * With the defaults (margin 10, radius 15, four elements), insideMargin = 25, offset = 40,
	 * width = 10 + 4 × 40 = 170 and height = 20 + 30 = 50.
	 */
	void init() {
		
		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setColor(circleColor);
		circlePaint.setStyle(Paint.Style.FILL);
		
		strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);
		strokePaint.setStyle(Paint.Style.STROKE);
		
		insideMargin = margin + radius;
		offset = margin + (radius * 2);
		
		mesureWidth = Math.round(margin + (nbElements * (margin + (radius * 2))));
		mesureHeight = Math.round((margin * 2) + (radius * 2));
		
	}
	
	
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		
		// The filled circle is drawn first so the outlines sit on top; with index 1 and fraction
		// 0.5 its centre is 1.5 × 40 + 25 = 85, halfway between the centres at 65 and 105.
		canvas.drawCircle(getPaddingLeft() + ((index + pourcentage) * offset) + insideMargin, getPaddingTop()
				+ insideMargin, radius, circlePaint);
		
		for (int i = 0; i < nbElements; i++) {
			canvas.drawCircle(getPaddingLeft() + (i * offset) + insideMargin, getPaddingTop() + insideMargin, radius,
					strokePaint);
		}
		
	}
	
	
	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// The size always comes from the values precomputed in init, whatever the parent's measure
		// specs are.
		setMeasuredDimension(mesureWidth, mesureHeight);
	}
	
	
	@Override
	public void onPageScrollStateChanged(final int scrollState) {
	}
	
	
	@Override
	public void onPageScrolled(final int pos, final float offset, final int offsetPixels) {
		// The parameter shadows the spacing field, so this stores the page fraction, not the
		// circle spacing.
		pourcentage = offset;
		index = pos;
		invalidate();
	}
	
	
	@Override
	public void onPageSelected(final int pos) {
	}
	
	
	public void setCircleColor(final int circleColor) {
		this.circleColor = circleColor;
		circlePaint.setColor(circleColor);
		invalidate();
	}
	
	
	public void setIndex(final int index) {
		this.index = index;
	}
	
	
	public void setMargin(final float margin) {
		this.margin = margin;
		// Rerunning init rebuilds both paints and recomputes the spacing and measured size from
		// the new value.
		init();
	}
	
	
	public void setNbElements(final int nbElements) {
		this.nbElements = nbElements;
		init();
	}
	
	
	public void setRadius(final float radius) {
		this.radius = radius;
		init();
	}
	
	
	public void setStrokeColor(final int strokeColor) {
		this.strokeColor = strokeColor;
		strokePaint.setColor(strokeColor);
		invalidate();
	}
	
	
	public void setStrokeWidth(final float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
	
	
	void useAttributes(final Context context, final AttributeSet attrs) {
		final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PagerScrollbar, 0, 0);
		try {
			
			nbElements = attributes.getInteger(R.styleable.PagerScrollbar_pager_scrollbar_nb_elements, nbElements);
			index = attributes.getInteger(R.styleable.PagerScrollbar_pager_scrollbar_index, index);
			strokeColor = attributes.getInteger(R.styleable.PagerScrollbar_pager_scrollbar_stroke_color, strokeColor);
			circleColor = attributes.getInteger(R.styleable.PagerScrollbar_pager_scrollbar_circle_color, circleColor);
			margin = attributes.getDimension(R.styleable.PagerScrollbar_pager_scrollbar_margin, margin);
			radius = attributes.getDimension(R.styleable.PagerScrollbar_pager_scrollbar_radius, radius);
			strokeWidth = attributes.getDimension(R.styleable.PagerScrollbar_pager_scrollbar_stroke_width, strokeWidth);
			
		} finally {
			// Recycling in finally releases the TypedArray even if reading an attribute throws.
			attributes.recycle();
		}
	}
}
