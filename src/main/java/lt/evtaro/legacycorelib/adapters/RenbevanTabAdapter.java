/*
 * Pager adapter whose pages and titles come from two parallel lists, both filled only by
 * addFragment, so one position indexes the same page in each.
 */
package lt.evtaro.legacycorelib.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter for tabs: fragments and their tab titles are kept in the order they were added.
 */
public class RenbevanTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mTitles = new ArrayList<>();

    public RenbevanTabAdapter(FragmentManager fragmentManager) {
        // With this behavior only the shown page's fragment is resumed, while the others stay at
        // most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Adds a tab at the end; the pager and its tab layout are refreshed at once.
     */
    public void addFragment(String title, Fragment fragment) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A position at or past getCount throws IndexOutOfBoundsException from the list.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
