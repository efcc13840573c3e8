/*
 * TextView that loads its typeface from font files in the app's assets. When inflated from XML, it
 * uses the file named by its styleable attribute. When created in code, it uses one of two bundled
 * fonts chosen by the bold flag.
 */
package com.lanlevio.chronodrive.globals.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
        init(null, false);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, false);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, false);
    }

    public CustomFontTextView(Context context, boolean bold) {
        super(context);
        init(null, bold);
    }

    private void init(AttributeSet attrs, boolean bold){
        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomFontTextView);
            // Index 0 is the first attribute of the CustomFontTextView styleable, and its value is
            // a file name under assets/fonts/. When it is unset, the default typeface stays.
            String ttf = a.getString(0);
            if (ttf != null) {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + ttf);
                setTypeface(myTypeface);
            }
            a.recycle();
        } else {
            // Only the context-and-bold constructor can pass true here.
            String fontName = bold? "fonts/INTBLCN.ttf" : "fonts/INTLTCN.ttf";
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
            setTypeface(myTypeface);
        }

    }
}
