/*
 * Adds a tab strip and swipeable pages to the base activity's screen. onCreate inflates a
 * TabLayout into the app bar and a ViewPager into the content container. The first addFragment
 * call creates the tab adapter and links both views to it. Fragments are kept in mFragments by tag
 * in insertion order, and a tag already present is not added again. The add helpers wrap info or
 * list fragments around a view holder or list adapter, and the notify helpers look fragments up by
 * tag to refresh them. handleError hides the tabs and pages before the base class shows the error.
 */
package lt.evtaro.legacycorelib.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.adapters.RenbevanGenericListAdapter;
import lt.evtaro.legacycorelib.adapters.RenbevanTabAdapter;
import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.fragments.RenbevanInfoFragment;
import lt.evtaro.legacycorelib.fragments.RenbevanListFragment;
import lt.evtaro.legacycorelib.interfaces.IRenbevanDataChangedListener;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;
import lt.evtaro.legacycorelib.viewholders.RenbevanViewHolderGetter;

public abstract class RenbevanBaseTabbedActivity extends RenbevanBaseActivity {

    /* Protected UI */
    protected TabLayout mTabLayout;
    /**
     * Inflated in onCreate but holds no pages until setTabAdapter runs, which addFragment triggers
     * on its first call.
     */
    protected ViewPager mViewPager;

    /* Protected fields */
    protected RenbevanTabAdapter mTabAdapter;
    protected LinkedHashMap<String, Fragment> mFragments = new LinkedHashMap<>();

    /* Lifecycle */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: it inflates the base layout and sets mActivityViewContainer, which the
        // ViewPager is added to below.
        super.onCreate(savedInstanceState);

        AppBarLayout appBar = findViewById(R.id.appbar);
        // Inflated against appBar for its layout params but not attached, then added explicitly on
        // the next line.
        mTabLayout = (TabLayout) LayoutInflater.from(this).inflate(R.layout.view_tab_layout, appBar, false);
        appBar.addView(mTabLayout);

        mViewPager = (ViewPager) LayoutInflater.from(this).inflate(R.layout.view_view_pager, mActivityViewContainer, false);
        mActivityViewContainer.addView(mViewPager);
    }

    /* UI & Controls */

    protected void setTabAdapter(PagerAdapter pagerAdapter) {

        // Setting tab adapter
        mViewPager.setAdapter(pagerAdapter);

        /*
         * Setting fragment count that ViewPager will keep loaded on each side,
         * bigger count creates bigger heap memory use
         */
        mViewPager.setOffscreenPageLimit(5);

        // Setting TabLayout with ViewPager
        mTabLayout.setupWithViewPager(mViewPager);
    }

    protected void addFragment(String tag, String fragmentName, @NonNull Fragment fragment) {

        if (mTabAdapter == null) {
            mTabAdapter = new RenbevanTabAdapter(getSupportFragmentManager());
            setTabAdapter(mTabAdapter);
        }

        // A tag already in the map is ignored, so the first fragment under it stays and no second
        // tab is created; tabs appear in call order.
        if (mFragments.get(tag) == null) {
            mFragments.put(tag, fragment);
            mTabAdapter.addFragment(fragmentName, fragment);
        }
    }

    protected void notifyFragmentsDataChanged() {

        for (Map.Entry<String, Fragment> fragment : mFragments.entrySet()) {
            // Only fragments that implement the listener are refreshed; all others are skipped.
            if (fragment.getValue() instanceof IRenbevanDataChangedListener) {
                ((IRenbevanDataChangedListener) fragment.getValue()).onDataChanged();
            }
        }
    }

    @Override
    public void handleError(boolean errorInUI, Object errorObj) {

        // Hidden whatever errorInUI is, before the base class sets the error text.
        mViewPager.setVisibility(View.GONE);
        mTabLayout.setVisibility(View.GONE);

        super.handleError(errorInUI, errorObj);
    }

    protected <T> void notifyInfoFragmentDataChanged(String fragmentTag, T dataObj) {

        Fragment fragment = mFragments.get(fragmentTag);

        // An unknown tag or another fragment type does nothing. Otherwise the data is stored
        // before onDataChanged, so the refresh sees it.
        if (fragment instanceof RenbevanInfoFragment) {

            ((RenbevanInfoFragment) fragment).setViewData(dataObj);
            ((RenbevanInfoFragment) fragment).onDataChanged();
        }
    }

    protected void notifyListFragmentDataChanged(String fragmentTag) {

        Fragment fragment = mFragments.get(fragmentTag);

        if (fragment instanceof IRenbevanDataChangedListener) {
            ((IRenbevanDataChangedListener) fragment).onDataChanged();
        }
    }

    protected <T> void addInfoFragment(String tag, String fragmentName, RenbevanLayoutType infoLayoutType) {

        // The view holder is set before the fragment is added, and onDataChanged is called right
        // after, so the fragment refreshes once with no data set yet.
        RenbevanInfoFragment<T> infoFragment = RenbevanInfoFragment.newInstance();
        infoFragment.setViewHolder(RenbevanViewHolderGetter.getViewHolder(this, infoLayoutType, null));
        addFragment(
                tag,
                fragmentName,
                infoFragment
        );

        infoFragment.onDataChanged();
    }

    protected <T> void addListFragment(
            String tag,
            String fragmentName,
            List<T> listItems,
            RenbevanLayoutType listItemLayoutType,
            IRenbevanSelectionListener<T> selectionListener,
            @SuppressWarnings("SameParameterValue") int defaultBackgroundColor) {

        // defaultBackgroundColor goes to the fragment, while the items and the selection listener
        // go to the adapter bound to it.
        RenbevanListFragment listFragment = RenbevanListFragment.newInstance(defaultBackgroundColor);
        RenbevanGenericListAdapter<T> itemsAdapter = new RenbevanGenericListAdapter<>(this, listItems, listItemLayoutType, selectionListener);

        listFragment.setListAdapter(itemsAdapter);
        addFragment(tag, fragmentName, listFragment);
    }

    /**
     * Returns null for a tag that was never added.
     */
    protected Fragment getFragmentByTag(String tag) { return mFragments.get(tag); }
}
