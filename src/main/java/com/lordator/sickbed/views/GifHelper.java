package com.lordator.sickbed.views;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;

/**
 * GIF frames for {@link GifView}, decoded by Glide's {@link StandardGifDecoder}: frames are read in
 * order, each into a new Bitmap, so they can all be kept as animation frames.
 */
public class GifHelper {
    private final StandardGifDecoder decoder = new StandardGifDecoder(new GifDecoder.BitmapProvider() {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    });
    private Bitmap image;

    /**
     * Reads the whole GIF and closes the stream.
     *
     * @return the decoder's status, {@link GifDecoder#STATUS_OK} when the GIF could be read
     */
    public int read(InputStream is) {
        return decoder.read(is, 0);
    }

    public int getFrameCount() {
        return decoder.getFrameCount();
    }

    /**
     * @return delay of frame n in milliseconds
     */
    public int getDelay(int n) {
        return decoder.getDelay(n);
    }

    /**
     * Decodes frames from the first up to frame n; the next {@link #nextBitmap()} gives frame n + 1.
     */
    public Bitmap getFrame(int n) {
        decoder.resetFrameIndex();
        for (int i = 0; i <= n; i++) {
            decoder.advance();
            image = decoder.getNextFrame();
        }
        return image;
    }

    public Bitmap nextBitmap() {
        decoder.advance();
        return image = decoder.getNextFrame();
    }

    /**
     * @return the frame decoded last
     */
    public Bitmap getImage() {
        return image;
    }

    public void recycle() {
        decoder.clear();
        image = null;
    }
}
