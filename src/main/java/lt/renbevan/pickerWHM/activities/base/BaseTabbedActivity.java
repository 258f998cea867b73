/*
 * Adds tabs to the base screen: a SwipeRefreshLayout wrapping a ViewPager fills the content
 * container. Fragments are kept in an insertion-ordered map keyed by title and mirrored in a
 * SimpleTabAdapter that is created on the first addFragment. Swipe refresh is off by default,
 * turned on through setIsRefreshEnabled, and held off while the pager is dragged.
 */
package lt.renbevan.pickerWHM.activities.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.SimpleTabAdapter;

public abstract class BaseTabbedActivity extends BaseActivity {

	protected SwipeRefreshLayout mSwipeRefreshLayout;
	protected ViewPager mViewPager;
	protected TabLayout mTabLayout;
	private boolean mIsRefreshEnabled = false;

	private SimpleTabAdapter mTabAdapter;
	/**
	 * Insertion order matches tab positions, which getCurrentFragmentTag depends on.
	 */
	protected LinkedHashMap<String, Fragment> mFragments = new LinkedHashMap<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTabLayout = findViewById(R.id.tabs);
		mTabLayout.setVisibility(View.VISIBLE);
		mSwipeRefreshLayout = new SwipeRefreshLayout(this);

		mSwipeRefreshLayout.setEnabled(mIsRefreshEnabled);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mSwipeRefreshLayout.setLayoutParams(params);
		// Inflated without attaching and then added, so the refresh layout is the pager's only
		// parent.
		mViewPager = (ViewPager) LayoutInflater.from(this).inflate(R.layout.viewpager, mSwipeRefreshLayout, false);
		mViewPager.addOnPageChangeListener(new RenbevanDefaultPageListener());
		mSwipeRefreshLayout.addView(mViewPager);

		mContainer.addView(mSwipeRefreshLayout);
	}

	protected void handleError(boolean isError) {
		// On error the notification text replaces the tabs and pager, and the toolbar menu is
		// cleared. Passing false restores the tabs and pager but not the menu.
		findViewById(R.id.txt_notification).setVisibility(isError ? View.VISIBLE : View.GONE);
		mTabLayout.setVisibility(isError ? View.GONE : View.VISIBLE);
		mViewPager.setVisibility(isError ? View.GONE : View.VISIBLE);

		if (isError)
			mToolbar.getMenu().clear();
	}

	protected void setTabAdapter(PagerAdapter adapter) {
		mViewPager.setAdapter(adapter);
		// Keeps up to five pages on each side of the current one alive, so tab fragments are not
		// recreated while the user switches tabs.
		mViewPager.setOffscreenPageLimit(5);
		mTabLayout.setupWithViewPager(mViewPager);
	}

	protected void addFragment(String title, Fragment fragment) {
		if (mTabAdapter == null) {
			mTabAdapter = new SimpleTabAdapter(getSupportFragmentManager());
			setTabAdapter(mTabAdapter);
		}

		// A repeated title is ignored, and the first fragment registered under that title stays.
		if (mFragments.get(title) == null) {
			mFragments.put(title, fragment);
			mTabAdapter.addFragment(title, fragment);
		}
	}

	protected Fragment getFragment(String tag) {
		return mFragments.get(tag);
	}

	protected void removeFragment(String tag) {
		// Expects an earlier addFragment call, because mTabAdapter is only created there.
		Fragment frag = mFragments.get(tag);
		mFragments.remove(tag);
		mTabAdapter.removeFragment(tag, frag);
	}

	protected String getCurrentFragmentTag() {
		// Maps the pager position back to a title through map order. For example, with titles
		// [Orders, Stock, Log] and item 1 selected, it returns "Stock".
		return (String) mFragments.keySet().toArray()[mViewPager.getCurrentItem()];
	}

	protected class RenbevanDefaultPageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

		@Override
		public void onPageSelected(int position) { }

		// Swipe refresh stays off while the pager is being dragged
		@Override
		public void onPageScrollStateChanged(int state) {
			enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE && mIsRefreshEnabled);
		}
	}

	private void enableDisableSwipeRefresh(boolean enable) {
		if (mSwipeRefreshLayout != null)
			mSwipeRefreshLayout.setEnabled(enable);
	}

	protected void setIsRefreshEnabled(boolean isEnabled) {
		// Before onCreate has built the layout, the call is ignored and the flag keeps its earlier
		// value.
		if (mSwipeRefreshLayout != null) {
			mIsRefreshEnabled = isEnabled;
			mSwipeRefreshLayout.setEnabled(isEnabled);
		}
	}
}
