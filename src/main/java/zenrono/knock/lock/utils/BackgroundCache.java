/*
 * One static list shared by the whole process; it keeps its bitmaps until cleared, even across
 * screen visits.
 */
package zenrono.knock.lock.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The preset backgrounds once loaded, kept for later visits of the background screen.
 */
public class BackgroundCache {

    public static ArrayList<Bitmap> images = new ArrayList<>();
}
