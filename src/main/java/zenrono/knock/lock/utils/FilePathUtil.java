/*
 * A relative path is resolved against the process's working directory; an absolute path comes back
 * unchanged.
 */
package zenrono.knock.lock.utils;

import android.content.Context;

import java.io.File;

/**
 * Turns the path of a picked or cropped image into the absolute file path that is stored.
 */
public class FilePathUtil {

    public static String getFilePath(Context context, String path) {
        return new File(path).getAbsolutePath();
    }
}
