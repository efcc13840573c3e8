/*
 * Asks each ImageHeaderParser in list order about one image source and returns the first real
 * answer: an int other than -1, or an ImageType other than UNKNOWN. a, b and c ask the int
 * question of a file descriptor, an InputStream or a ByteBuffer, and e, f and g ask the ImageType
 * question of the same three sources. Each wraps one parser call in a g or h callback, and d or h
 * runs the loop. Between parsers the source is prepared again: a fresh buffered stream per parser,
 * a reset to a shared mark, or a ByteBufferUtils.release call.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ArrayPool;
import unnamed.ByteBufferUtils;
import unnamed.RecyclableBufferedStream;

public final class a {

    /**
     * Each parser gets a new RecyclableBufferedStream over a FileInputStream on the descriptor
     * from fileDescriptorRewinder.a(). After the parser runs, the stream is released and a() is
     * called again, on both the success and the failure path.
     */
    public static int a(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder fileDescriptorRewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                // Starts null so the catch block can tell whether construction got far enough to
                // build a stream that needs releasing.
                RecyclableBufferedStream recyclableBufferedStream = null;
                int orientation;
                try {
                    recyclableBufferedStream = new RecyclableBufferedStream(new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
                    orientation = imageHeaderParser.a(recyclableBufferedStream, byteArrayPool);
                } catch (Throwable th) {
                    if (recyclableBufferedStream != null) {
                        recyclableBufferedStream.release();
                    }
                    // Repeated before rethrowing so a failing parser leaves the descriptor handled
                    // the same way as a successful one.
                    fileDescriptorRewinder.a();
                    throw th;
                }
                recyclableBufferedStream.release();
                fileDescriptorRewinder.a();
                return orientation;
            }
        });
    }

    public static int b(@NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        // A null stream gives -1 without consulting any parser.
        if (is == null) {
            return -1;
        }
        // Streams without mark support are wrapped so reset works, with buffers taken from
        // byteArrayPool.
        final InputStream markedStream = (is.markSupported() ? is : new RecyclableBufferedStream(is, byteArrayPool));
        // Marked once, before any parser runs, with a limit of 5242880 bytes (5 MiB), so each
        // parser should read no more than that past the mark.
        markedStream.mark(5242880);
        return d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.a(markedStream, byteArrayPool);
                } finally {
                    // In finally, so the stream goes back to the mark whether the parser returns
                    // or throws, and the next parser or the caller starts at the same position.
                    markedStream.reset();
                }
            }
        });
    }

    public static int c(@NonNull List<ImageHeaderParser> parsers, final ByteBuffer buffer, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(parsers, new g() {
            @Override
            public int a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.d(buffer, byteArrayPool);
                } finally {
                    // Runs after every parser, including one that returns -1 or throws, so a
                    // second parser sees the buffer after one release call.
                    ByteBufferUtils.release(buffer);
                }
            }
        });
    }

    /**
     * Stops at the first result other than -1. An empty list, or all -1 answers, gives -1. For
     * answers -1, 6, 3 it returns 6 and never calls the third parser. An IOException from a
     * callback ends the loop and propagates.
     */
    public static int d(@NonNull List<ImageHeaderParser> parsers, g callback) throws IOException {
        int max = parsers.size();
        for (int fdIndex = 0; fdIndex < max; fdIndex++) {
            int result = callback.a(parsers.get(fdIndex));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }

    /**
     * Same per-parser descriptor handling as a, but asks each parser's c method for an ImageType
     * and combines the answers through h.
     */
    @NonNull
    public static ImageHeaderParser.ImageType e(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder fileDescriptorRewinder, @NonNull final ArrayPool byteArrayPool) throws IOException {
        return h(parsers, new h() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                RecyclableBufferedStream recyclableBufferedStream = null;
                ImageHeaderParser.ImageType type;
                try {
                    recyclableBufferedStream = new RecyclableBufferedStream(new FileInputStream(fileDescriptorRewinder.a().getFileDescriptor()), byteArrayPool);
                    type = imageHeaderParser.c(recyclableBufferedStream);
                } catch (Throwable th) {
                    if (recyclableBufferedStream != null) {
                        recyclableBufferedStream.release();
                    }
                    fileDescriptorRewinder.a();
                    throw th;
                }
                recyclableBufferedStream.release();
                fileDescriptorRewinder.a();
                return type;
            }
        });
    }

    @NonNull
    public static ImageHeaderParser.ImageType f(@NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        final InputStream markedStream = (is.markSupported() ? is : new RecyclableBufferedStream(is, byteArrayPool));
        markedStream.mark(5242880);
        return h(parsers, new h() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.c(markedStream);
                } finally {
                    markedStream.reset();
                }
            }
        });
    }

    /**
     * Unlike c it takes no ArrayPool; it calls each parser's b method and releases the buffer
     * after every call. A null buffer gives UNKNOWN.
     */
    @NonNull
    public static ImageHeaderParser.ImageType g(@NonNull List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(parsers, new h() {
            @Override
            public ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.b(buffer);
                } finally {
                    ByteBufferUtils.release(buffer);
                }
            }
        });
    }

    /**
     * Tries parsers in list order and returns the first type that is not UNKNOWN. An empty list or
     * all-UNKNOWN answers give UNKNOWN, and an exception stops the search.
     */
    @NonNull
    public static ImageHeaderParser.ImageType h(@NonNull List<ImageHeaderParser> parsers, h callback) throws IOException {
        int max = parsers.size();
        for (int fdIndex = 0; fdIndex < max; fdIndex++) {
            ImageHeaderParser.ImageType type = callback.a(parsers.get(fdIndex));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Callback used by h: runs one parser's ImageType query against the prepared source.
     */
    public interface h {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Callback used by d: runs one parser's int query, where -1 means no answer.
     */
    public interface g {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }
}
