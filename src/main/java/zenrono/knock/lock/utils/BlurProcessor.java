/*
 * Each call scales the source down, then runs a horizontal box blur twice, transposing in each
 * pass, and builds a new ARGB_8888 bitmap from the result. The max size and radius stay on the
 * instance between apply calls.
 */
package zenrono.knock.lock.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a copy of a bitmap scaled down so that its longer side is at most the max size; the
 * source is left unchanged. A null bitmap gives null.
 */
public class BlurProcessor {

    /**
     * Defaults: the longer side is capped at 200 pixels, and the blur window reaches one pixel to
     * each side.
     */
    private float maxSize = 200f;
    private int radius = 1;

    private BlurProcessor() {
    }

    public static BlurProcessor getInstance(Context context) {
        return new BlurProcessor();
    }

    public void setMaxSize(float maxSize) {
        this.maxSize = maxSize;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Bitmap apply(Bitmap source) {
        if (source == null) {
            return null;
        }
        // Example: a 180x320 source gives scale = min(1, 200/320) = 0.625, so the result is
        // 113x200, because 112.5 rounds up. A source already within the cap keeps scale 1 and is
        // never enlarged.
        float scale = Math.min(1f, maxSize / Math.max(source.getWidth(), source.getHeight()));
        // The max with 1 keeps a very thin image from rounding down to a zero-sized bitmap.
        int w = Math.max(1, Math.round(source.getWidth() * scale));
        int h = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs along the rows and writes them as columns, so two passes cover both
        // directions and leave the image the right way round.
        blurRowsIntoColumns(pixels, turned, w, h);
        blurRowsIntoColumns(turned, pixels, h, w);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    private void blurRowsIntoColumns(int[] in, int[] out, int w, int h) {
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0;
                // The window is clamped to the row, so edge pixels average fewer neighbours: with
                // radius 1, x = 0 averages pixels 0 and 1, so n = 2.
                int from = Math.max(0, x - radius), to = Math.min(w - 1, x + radius);
                for (int k = from; k <= to; k++) {
                    int c = in[y * w + k];
                    // The unsigned shift gives alpha as 0 to 255 instead of a negative number.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                int n = to - from + 1;
                // Integer division truncates each channel's mean. Writing to x*h+y transposes, so
                // a w-by-h input becomes an h-by-w output.
                out[x * h + y] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
