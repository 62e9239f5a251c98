// Stand-in for a crop library's entry point: builds the crop request and reads its result.
package com.croplib.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class d_2 {
	/** Request code under which the crop screen is started. */
	public static final int REQUEST_CODE = 203;
	/** Result code of a failed crop. */
	public static final int RESULT_ERROR = 204;

	static final String EXTRA_SOURCE = "com.croplib.crop.SOURCE";
	static final String EXTRA_ASPECT_X = "com.croplib.crop.ASPECT_X";
	static final String EXTRA_ASPECT_Y = "com.croplib.crop.ASPECT_Y";
	static final String EXTRA_RESULT_URI = "com.croplib.crop.RESULT_URI";

	private d_2() {
	}

	/** Starts building a crop of the image at source. */
	public static b_2 a(Uri source) {
		return new b_2(source);
	}

	/** Reads the result carried by the crop screen's result Intent (null when there is none). */
	public static CropImageView.b_2 b(Intent data) {
		if (data == null) return null;
		return new CropImageView.b_2((Uri) data.getParcelableExtra(EXTRA_RESULT_URI));
	}

	/** Crop request builder. */
	public static final class b_2 {
		private final Uri source;
		private int aspectX, aspectY;

		b_2(Uri source) {
			this.source = source;
		}

		/** Aspect ratio x:y of the crop. */
		public b_2 c(int x, int y) {
			aspectX = x;
			aspectY = y;
			return this;
		}

		/** Whether the aspect ratio is fixed; with no one to drag the window here, it always is. */
		public b_2 d(boolean fixed) {
			return this;
		}

		/** Guidelines mode; the crop screen here draws no crop window to guide. */
		public b_2 e(CropImageView.d_2 mode) {
			return this;
		}

		/** A display option without effect here. */
		public b_2 f(boolean value) {
			return this;
		}

		/** Starts the crop screen for a result under request code 203. */
		public void g(Activity activity) {
			Intent intent = new Intent(activity, CropImageActivity.class);
			intent.putExtra(EXTRA_SOURCE, source);
			intent.putExtra(EXTRA_ASPECT_X, aspectX);
			intent.putExtra(EXTRA_ASPECT_Y, aspectY);
			activity.startActivityForResult(intent, REQUEST_CODE);
		}
	}
}
