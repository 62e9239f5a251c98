package zenrono.knock.lock.service;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Serves a list of page views. getItemPosition() returns a view's list index, or POSITION_NONE when
 * the view is not in the list.
 */
public class LockPagerAdapter extends PagerAdapter {
	private ArrayList<View> pageViews;

	public LockPagerAdapter() {
		pageViews = new ArrayList<View>();

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}


	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public int getItemPosition(Object object) {
		int index = pageViews.indexOf(object);
		if (index == -1)return POSITION_NONE;
		else return index;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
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
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
