/*
 * Only the Uri's path part is read, so the Uri must name a file on disk.
 */
package zenrono.knock.lock.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Decodes the image file that a file path Uri names.
 */
public class BitmapLoader {

    public static Bitmap load(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(uri.getPath());
    }
}
