package com.melvarel.sdk;

import android.content.Context;
import android.content.res.TypedArray;

class StyleHelper {

    public StyleHelper()
    {
    }

    /**
     * Will take a style id and an id of an attribute and return the dimension
     * (as integer) of the attribute. If the id is not linked to a dimension in
     * xml (e.g. if it does not exist or is another resource) it will return
     * defaultValue.
     */
    public int getDimensionAttribute(Context context, int id, int styleId, int defaultValue)
    {
        // A single-attribute array, so the value is at index 0.
        TypedArray a = context.obtainStyledAttributes(styleId, new int[]
                {id});
        try
        {
            defaultValue = a.getDimensionPixelSize(0, defaultValue);
        } catch (Exception e)
        {
            SMLog.e("SM_SDK", "Could not retrieve style attributes", e);
        }
        // Recycled even when the read fails, since the exception is caught above.
        a.recycle();
        return defaultValue;
    }

    public int getLayoutDimensionAttribute(Context context, int id, int styleId, int defaultValue)
    {
        TypedArray a = context.obtainStyledAttributes(styleId, new int[]
                {id});
        try
        {
            // Unlike getDimensionAttribute, this also returns MATCH_PARENT (-1) and WRAP_CONTENT
            // (-2).
            defaultValue = a.getLayoutDimension(0, defaultValue);
        } catch (Exception e)
        {
            SMLog.e("SM_SDK", "Could not retrieve style attributes", e);
        }
        a.recycle();
        return defaultValue;
    }

}
