// Stand-in for a crop library's view class: here only the holder of its guideline enum d_2 and crop result b_2.
package com.croplib.crop;

import android.net.Uri;

public final class CropImageView {
	private CropImageView() {
	}

	/** When guidelines are shown over the crop window. */
	public enum d_2 {
		ON
	}

	/** Result of a crop: the cropped file's Uri, null when the crop failed. */
	public static final class b_2 {
		private final Uri uri;

		public b_2(Uri uri) {
			this.uri = uri;
		}

		/** The cropped image's Uri (null on error). */
		public Uri j() {
			return uri;
		}
	}
}
