package lt.renbevan.pickerWHM.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over fragments added with their tab titles; pages follow the order they were added.
 * Each page is known by an id that stays with its fragment, not by its position, so a removed tab
 * leaves the pages after it with their own fragments and states.
 */
public class SimpleTabAdapter extends FragmentPagerAdapter {

    /**
     * Ids are unique in the process: adapters of pagers with the same view id share a fragment
     * manager, which finds a page's fragment by the pager's id and the page's id.
     */
    private static long sNextId = 0;

    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<Long> mIds = new ArrayList<>();

    public SimpleTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
        mIds.add(sNextId++);
        notifyDataSetChanged();
    }

    public void removeFragment(String title, Fragment fragment) {
        int index = mFragments.indexOf(fragment);
        if (index >= 0) {
            mIds.remove(index);
        }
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
    public long getItemId(int position) {
        return mIds.get(position);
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
     * A removed fragment's page is dropped; the pages after it move up by one.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = mFragments.indexOf(object);
        return position >= 0 ? position : POSITION_NONE;
    }
}
