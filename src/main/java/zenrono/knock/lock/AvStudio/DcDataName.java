/*
 * Loads bundled encrypted images by index, using a key string from a native library that is loaded
 * once, when the class is first used. loadImage turns the index into an asset name and passes that
 * name and the key to EncryptedImageLoader.
 */
package zenrono.knock.lock.AvStudio;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class DcDataName {

    static {
        System.loadLibrary("dcdataname");
    }

    public static String imageExtension = ".jpg";

    Context context;

    public DcDataName(Context context) {
        this.context = context;
        xxx();
    }

    public native String xxx();

    public Bitmap loadImage(int id) {

        Bitmap bitmap = null;
        // Indices are zero-based but asset names start at 1, so id 0 reads "img1.jpg" and id 4
        // reads "img5.jpg".
        int imageNumber = id + 1;

        try {
            String filePath = "img" + imageNumber + imageExtension;
            bitmap = EncryptedImageLoader.loadEncryptedBitmap(context, filePath, xxx());
        } catch (IOException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException e) {
            // Any read or cipher failure is only printed, so the caller gets null and must handle
            // a missing bitmap.
            e.printStackTrace();
        }
        return bitmap;
    }
}
