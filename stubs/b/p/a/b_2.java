// Stand-in for the view pager class that holds the page-change listener interface f.
package b.p.a;

public class b_2 {
	private b_2() {
	}

	/** Page-change listener. */
	public interface f {
		/** Scrolled: position is the page at the top, offset the fraction of the next page shown. */
		void a(int position, float positionOffset, int positionOffsetPixels);

		/** Scroll state: 0 idle, 1 dragging. */
		void b(int state);

		/** Page selected. */
		void c(int position);
	}
}
