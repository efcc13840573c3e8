/*
 * Decodes an ImageDecoder.Source into a Bitmap by passing the requested size and decode options
 * through SizeOptions. The Bitmap is wrapped in a BitmapResource bound to this decoder's pool.
 * handles returns true, so this decoder accepts every source.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class BitmapImageDecoder implements ResourceDecoder<ImageDecoder.Source, Bitmap> {
    /**
     * There is one pool per decoder instance, and every resource this decoder returns is given
     * this same pool.
     */
    public final BitmapPool bitmapPool = new DefaultBitmapPool();

    @Override
    public Resource2<Bitmap> decode(@NonNull ImageDecoder.Source source, int requestedWidth, int requestedHeight, @NonNull DecodeOptions decodeOptions) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new SizeOptions(requestedWidth, requestedHeight, decodeOptions));

        // Width and height are read only when the tag is loggable at level 2 (Log.VERBOSE).
        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }

        return new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public boolean handles(@NonNull ImageDecoder.Source source, @NonNull DecodeOptions decodeOptions) throws IOException {
        return true;
    }
}
