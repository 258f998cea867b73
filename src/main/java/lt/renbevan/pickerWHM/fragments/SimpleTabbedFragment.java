/*
 * Builds its view in code, with a tab strip stacked above a pager inflated from a layout, and
 * joins them so each tab shows the adapter's page title. The adapter from setAdapter is only read
 * in onCreateView, so setting it later has no effect on a view already built.
 */
package lt.renbevan.pickerWHM.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.SimpleTabAdapter;

/**
 * Shows the pages of a tab adapter under their tabs; the adapter must be set before the view is
 * created.
 */
public class SimpleTabbedFragment extends Fragment {

    private SimpleTabAdapter mAdapter;

    public static SimpleTabbedFragment newInstance() {
        return new SimpleTabbedFragment();
    }

    public void setAdapter(SimpleTabAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout rootView = new LinearLayout(getContext());
        rootView.setOrientation(LinearLayout.VERTICAL);

        TabLayout tabLayout = new TabLayout(getContext());
        ViewPager viewPager = (ViewPager) inflater.inflate(R.layout.viewpager, rootView, false);
        rootView.addView(tabLayout);
        rootView.addView(viewPager);

        // The pager shows nothing if setAdapter was never called.
        viewPager.setAdapter(mAdapter);
        // Tabs take their labels from getPageTitle and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
