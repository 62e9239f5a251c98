/*
 * Decrypts an image stored under the EncryptImage asset folder and decodes it straight into a
 * Bitmap. The asset stream is wrapped in a CipherInputStream, so bytes are decrypted as
 * BitmapFactory reads them and no decrypted copy is written. The context and streams live in
 * static fields shared by all calls, and each call replaces them.
 */
package zenrono.knock.lock.AvStudio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("StaticFieldLeak")
public class EncryptedImageLoader {

    public static Context context;
    public static AssetFileDescriptor assetFd;
    public static FileInputStream fileStream;
    public static CipherInputStream cipherStream;

    public static Bitmap loadEncryptedBitmap(Context contextObject, String fileName, String keyPass) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        context = contextObject;
        AssetManager fileAsset = context.getAssets();
        assetFd = fileAsset.openFd("EncryptImage/" + fileName);
        fileStream = assetFd.createInputStream();

        // The key is keyPass's bytes in the platform default charset, and AES accepts only 16, 24
        // or 32 bytes; any other length makes init throw InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(keyPass.getBytes(), "AES");
        // A bare "AES" uses the provider's default mode and padding, which must match how the
        // assets were encrypted.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

        cipherStream = new CipherInputStream(fileStream, cipher);
        Bitmap imageBitmap = BitmapFactory.decodeStream(cipherStream, null, null);
        // Closing the cipher stream also closes the asset stream under it. If decryption or
        // decoding fails, decodeStream returns null, and that null is returned.
        cipherStream.close();
        return imageBitmap;
    }
}
