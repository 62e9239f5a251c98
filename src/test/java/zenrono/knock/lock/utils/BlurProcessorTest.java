/*
 * Checks BlurProcessor, obtained from getInstance with the application, on a synthetic two-tone
 * bitmap. The output must be scaled so its longer side equals the max size, the far edges must
 * keep their colours, and the pixels around the black–white border must turn grey. Null input must
 * give null.
 */
package zenrono.knock.lock.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blur behind the background screen's seek bar and the lock screen's background. */
@RunWith(RobolectricTestRunner.class)
public class BlurProcessorTest {

    @Test
    public void scalesDownToTheMaxSizeAndSoftensEdgesAndGivesNullForNull() {
        BlurProcessor processor = BlurProcessor.getInstance(RuntimeEnvironment.getApplication());
        processor.setMaxSize(200);
        processor.setRadius(5);
        assertNull(processor.apply(null));

        // 400x100, black on the left half and white on the right: the edge lands at x=100 of 200.
        int[] pixels = new int[400 * 100];
        for (int i = 0; i < pixels.length; i++) {
            // i % 400 is the column, so columns 0–199 of each row are opaque black and columns
            // 200–399 opaque white.
            pixels[i] = i % 400 < 200 ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap blurred = processor.apply(Bitmap.createBitmap(pixels, 400, 100, Bitmap.Config.ARGB_8888));
        // Scaling 400x100 to a longer side of 200 halves both sides, giving 200x50; row 25 is at
        // mid-height.
        assertEquals(200, blurred.getWidth());
        assertEquals(50, blurred.getHeight());
        assertEquals(0xFF000000, blurred.getPixel(0, 25));
        assertEquals(0xFFFFFFFF, blurred.getPixel(199, 25));
        for (int x = 97; x <= 102; x++) {
            // & 0xFF takes the blue byte, which is enough here because the input holds only black
            // and white.
            int grey = blurred.getPixel(x, 25) & 0xFF;
            assertTrue("x=" + x + " grey=" + grey, grey > 0 && grey < 255);
        }
    }
}
