/*
 * Converts between encoded image bytes and Bitmap objects, with null meaning no image on either
 * side.
 */
package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

class BitmapHelper {

    public BitmapHelper() {
    }

    /**
     * Null or empty input returns null without calling BitmapFactory, which itself returns null
     * for bytes it cannot decode.
     */
    public Bitmap decodeBitmap(byte[] bitmap) {
        if (bitmap != null && bitmap.length > 0)
            return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
        return null;
    }

    public byte[] toJpegBytes(Bitmap bitmap) {
        if(bitmap != null){
            ByteArrayOutputStream stream = createOutputStream();
            // Quality 100, the highest JPEG setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,stream);
            return stream.toByteArray();
        }
        return null;
    }
    public ByteArrayOutputStream createOutputStream() {
            return new ByteArrayOutputStream();
    }

}
