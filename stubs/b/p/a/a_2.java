// Stand-in for a pager adapter base class: supplies a pager's pages and tells it when they change.
package b.p.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
	/** Returned by e(Object) when the item is no longer in the adapter. */
	public static final int POSITION_NONE = -2;
	/** Returned by e(Object) when the item keeps its position. */
	public static final int POSITION_UNCHANGED = -1;

	private final DataSetObservable observers = new DataSetObservable();

	public a_2() {
	}

	/** Destroys the item at position (removes its view from container). */
	public abstract void a(ViewGroup container, int position, Object object);

	/** Number of pages. */
	public abstract int d();

	/** Current position of an item, POSITION_UNCHANGED or POSITION_NONE. */
	public int e(Object object) {
		return POSITION_UNCHANGED;
	}

	/** Creates the page at position, adds its view to container and returns the item. */
	public abstract Object g(ViewGroup container, int position);

	/** Whether view is the view of item object. */
	public abstract boolean h(View view, Object object);

	/** Notify data set changed: attached pagers rebuild their pages. */
	public void i() {
		observers.notifyChanged();
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.registerObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.unregisterObserver(observer);
	}
}
