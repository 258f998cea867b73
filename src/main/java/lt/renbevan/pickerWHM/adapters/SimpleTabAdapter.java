/*
 * Serves pages from two index-aligned lists, titles and fragments, which the pager reads by
 * position for count, page and title. Every add or remove notifies the pager, so it asks again and
 * uses getItemPosition to keep or drop pages it holds.
 */
package lt.renbevan.pickerWHM.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments added with their tab titles; pages follow the order they were added.
 */
public class SimpleTabAdapter extends FragmentStatePagerAdapter {

    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    public SimpleTabAdapter(FragmentManager fragmentManager) {
        // Only the visible page is resumed; the other pages stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
        notifyDataSetChanged();
    }

    public void removeFragment(String title, Fragment fragment) {
        // Removes the first equal title and the first equal fragment; both must be present, or
        // titles and pages lose their alignment.
        mTitles.remove(title);
        mFragments.remove(fragment);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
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

    /**
     * A removed fragment's page is dropped; pages still held keep their place.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Example: after page 0 is removed, the former page 1 reports position 0 and moves down
        // instead of being recreated.
        int position = mFragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }
}
