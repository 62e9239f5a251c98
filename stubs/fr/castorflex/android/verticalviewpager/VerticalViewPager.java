// Stand-in for a vertical view pager: pages its adapter's views vertically.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewGroup {
	private static final int STATE_IDLE = 0, STATE_DRAGGING = 1;

	private final List<Object> items = new ArrayList<Object>(); // index = page position
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			populate();
		}
	};
	private final int touchSlop;
	private PagerAdapter adapter;
	private ViewPager.OnPageChangeListener listener;
	private int current;
	private float downY;
	private int downScrollY;
	private boolean dragging;

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(PagerAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
			for (int i = 0; i < items.size(); i++) adapter.destroyItem(this, i, items.get(i));
			items.clear();
			removeAllViews();
		}
		adapter = newAdapter;
		current = 0;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
			populate();
		}
	}

	public void setCurrentItem(int item) {
		// Jumps to the page at once with no animation, while the library's pager smooth-scrolls to
		// it once it has been laid out.
		select(item);
	}

	public int getCurrentItem() {
		return current;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
		listener = l;
	}

	/** Keeps the items whose position is still known, destroys the others, instantiates the missing ones. */
	private void populate() {
		// Every page is instantiated and kept here, and startUpdate, finishUpdate and
		// setPrimaryItem are never called. The library's pager, like ViewPager, holds only the
		// pages within its offscreen limit around the current one, and it brackets changes with
		// those calls.
		if (adapter == null) return;
		int count = adapter.getCount();
		Object[] kept = new Object[count];
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			int pos = adapter.getItemPosition(item);
			if (pos == PagerAdapter.POSITION_UNCHANGED) pos = i;
			if (pos >= 0 && pos < count && kept[pos] == null) kept[pos] = item;
			else adapter.destroyItem(this, i, item);
		}
		items.clear();
		for (int i = 0; i < count; i++) items.add(kept[i] != null ? kept[i] : adapter.instantiateItem(this, i));
		current = clamp(current);
		requestLayout();
		scrollTo(0, current * getHeight());
	}

	private int clamp(int item) {
		return Math.max(0, Math.min(item, items.size() - 1));
	}

	private void select(int item) {
		item = clamp(item);
		boolean changed = item != current;
		current = item;
		scrollTo(0, current * getHeight());
		if (listener != null) {
			listener.onPageScrolled(current, 0f, 0);
			if (changed) listener.onPageSelected(current);
		}
	}

	private int positionOf(View child) {
		for (int i = 0; i < items.size(); i++) if (adapter.isViewFromObject(child, items.get(i))) return i;
		return -1;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
		int h = getDefaultSize(getSuggestedMinimumHeight(), heightSpec);
		setMeasuredDimension(w, h);
		int cw = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		int ch = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) getChildAt(i).measure(cw, ch);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int w = r - l, h = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int pos = adapter == null ? -1 : positionOf(child);
			if (pos < 0) pos = i;
			child.layout(0, pos * h, w, pos * h + h);
		}
		if (!dragging) scrollTo(0, current * h);
	}

	private void startDrag() {
		dragging = true;
		if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
		if (listener != null) listener.onPageScrollStateChanged(STATE_DRAGGING);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			downScrollY = getScrollY();
			dragging = false;
		} else if (action == MotionEvent.ACTION_MOVE && !dragging && !items.isEmpty()
				&& Math.abs(ev.getY() - downY) > touchSlop) {
			startDrag();
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int h = getHeight();
		if (adapter == null || items.isEmpty() || h == 0) return false;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				downScrollY = getScrollY();
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging) {
					if (Math.abs(ev.getY() - downY) <= touchSlop) break;
					startDrag();
				}
				int y = downScrollY + (int) (downY - ev.getY());
				y = Math.max(0, Math.min(y, (items.size() - 1) * h));
				scrollTo(0, y);
				if (listener != null) listener.onPageScrolled(y / h, (y % h) / (float) h, y % h);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!dragging) break;
				dragging = false;
				int delta = getScrollY() - current * h;
				// Fling speed plays no part in choosing the page. The scroll state also goes
				// straight back to idle, with none of the settling state that ViewPager reports.
				int target = Math.round(getScrollY() / (float) h);
				if (target == current && Math.abs(delta) > Math.max(touchSlop, h / 10)) {
					target += delta > 0 ? 1 : -1;
				}
				select(target);
				if (listener != null) listener.onPageScrollStateChanged(STATE_IDLE);
				break;
		}
		return true;
	}
}
