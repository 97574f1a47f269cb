package com.pririrex.minimed.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.Completable;

/**
 * Draws a view, blurred, into an image view that lies over it.
 */
public final class BlurHelper {

    private BlurHelper() {
    }

    /**
     * The source is drawn at 1/sampling of its size and box-blurred with the given radius (in the
     * sampled pixels); the image view scales it back up. A source not yet laid out gives no image.
     */
    public static Completable blur(int radius, int sampling, View source, ImageView target) {
        return Completable.fromAction(() -> {
            int width = source.getWidth() / sampling;
            int height = source.getHeight() / sampling;
            if (width <= 0 || height <= 0) {
                return;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.scale(1f / sampling, 1f / sampling);
            source.draw(canvas);
            target.setImageBitmap(boxBlur(bitmap, radius));
        });
    }

    private static Bitmap boxBlur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] in = new int[width * height];
        int[] out = new int[width * height];
        bitmap.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = Math.min(height - 1, Math.max(0, y + dy));
                    for (int dx = -radius; dx <= radius; dx++) {
                        int p = in[yy * width + Math.min(width - 1, Math.max(0, x + dx))];
                        a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                    }
                }
                out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        bitmap.setPixels(out, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
