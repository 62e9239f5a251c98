// Stand-in for a reactive library's main-thread scheduler: runs work on the main looper.
package e.g.b;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
	private a_2() {
	}

	/** The main-thread scheduler. */
	public static a_2 b() {
		return new a_2();
	}

	/** Runs work on the main thread, after what is already queued there. */
	public void schedule(Runnable work) {
		new Handler(Looper.getMainLooper()).post(work);
	}
}
