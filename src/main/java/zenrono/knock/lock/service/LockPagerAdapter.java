package zenrono.knock.lock.service;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Serves a list of page views. e() returns a view's list index, or -2 when the view is not in the
 * list.
 */
public class LockPagerAdapter extends b.p.a.a_2 {
	private ArrayList<View> pageViews;

	public LockPagerAdapter() {
		pageViews = new ArrayList<View>();

	}

	@Override
	public void a(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}


	@Override
	public int d() {
		return pageViews.size();
	}

	@Override
	public int e(Object object) {
		int index = pageViews.indexOf(object);
		if (index == -1)return -2;
		else return index;
	}

	@Override
	public Object g(ViewGroup container, int position) {
		View v = pageViews.get(position);
		container.addView(v);
		return v;
	}

	/**
	 * Inserting shifts later pages up by one, and pos must be within 0..size.
	 */
	public int addPageAt(View view, int pos) {
		pageViews.add(pos, view);
		return pos;
	}



	@Override
	public boolean h(View view, Object object) {
		return view == object;
	}

}
