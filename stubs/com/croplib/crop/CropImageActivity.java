// Stand-in for a crop library's crop screen: crops the image to the asked ratio at once and returns the file's Uri.
package com.croplib.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent result = new Intent();
		try {
			Intent in = getIntent();
			Uri source = in.getParcelableExtra(d_2.EXTRA_SOURCE);
			if (source == null) throw new IllegalArgumentException("No source image");
			Bitmap bitmap;
			InputStream is = getContentResolver().openInputStream(source);
			try {
				bitmap = BitmapFactory.decodeStream(is);
			} finally {
				if (is != null) is.close();
			}
			if (bitmap == null) throw new IllegalStateException("Cannot decode " + source);

			// Largest centred rectangle with the asked ratio (the whole image when none is asked).
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			int ax = in.getIntExtra(d_2.EXTRA_ASPECT_X, 0), ay = in.getIntExtra(d_2.EXTRA_ASPECT_Y, 0);
			int cw = w, ch = h;
			if (ax > 0 && ay > 0) {
				if ((long) w * ay > (long) h * ax) cw = Math.max(1, (int) ((long) h * ax / ay));
				else ch = Math.max(1, (int) ((long) w * ay / ax));
			}
			Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
			ImageView view = new ImageView(this);
			view.setImageBitmap(cropped);
			setContentView(view);

			File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
			OutputStream os = new FileOutputStream(file);
			try {
				if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
					throw new IllegalStateException("Cannot write " + file);
				}
			} finally {
				os.close();
			}
			result.putExtra(d_2.EXTRA_RESULT_URI, Uri.fromFile(file));
			setResult(RESULT_OK, result);
		} catch (Exception e) {
			setResult(d_2.RESULT_ERROR, result);
		}
		finish();
	}
}
