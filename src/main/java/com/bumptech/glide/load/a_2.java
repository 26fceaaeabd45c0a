/*
 * Finds an image's orientation or type by giving the same input to each ImageHeaderParser in list
 * order and keeping the first definite answer. The stream methods make the stream markable, mark
 * it, and reset it after every parser so each parser starts at the same byte. The ByteBuffer
 * method rewinds the buffer instead.
 */
package com.bumptech.glide.load;

import pool.ByteArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {
    // Asks each parser in turn, resetting the stream after every attempt.
    public static int a(ByteArrayPool arrayPool, InputStream stream, List list) throws IOException {
        // -1 means "not found" and is returned for a null stream, an empty list, or when every
        // parser answers -1.
        int result = -1;
        if (stream == null) {
            return -1;
        }
        // Parsers need mark/reset, so a stream without it is wrapped in a buffered stream whose
        // buffer comes from arrayPool.
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        // Reset only works while the parsers read no more than 5242880 bytes past this mark.
        stream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            int orientation;
            try {
                orientation = parser.getOrientation(stream, arrayPool);
            } finally {
                // Placed in finally so the stream is rewound even when a parser throws.
                stream.reset();
            }
            // The first definite answer wins: if the parsers return -1 and then 6, the result is 6
            // and later parsers are never asked.
            if (orientation != -1) {
                result = orientation;
                break;
            }
        }
        return result;
    }

    public static ImageHeaderParser.ImageType b(ByteArrayPool arrayPool, InputStream stream, List list) throws IOException {
        if (stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!stream.markSupported()) {
            stream = new RecyclableBufferedInputStream(stream, arrayPool);
        }
        stream.mark(5242880);
        int size = list.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = (ImageHeaderParser) list.get(i);
            try {
                type = parser.getType(stream);
            } finally {
                stream.reset();
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> list, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        ImageHeaderParser.ImageType type;
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            try {
                type = parser.getType(buffer);
            } finally {
                // Rewinds the buffer after each parser, as the stream methods reset their stream.
                bytebuffer.ByteBufferHelper.rewind(buffer);
            }
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }
}
