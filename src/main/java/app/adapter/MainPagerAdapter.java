/*
 * Serves a ViewPager a list of fragments: getCount returns the list's size and getItem returns the
 * fragment at that index, so the list passed in sets the page order.
 */
package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public MainPagerAdapter(@NonNull FragmentManager fm, List<Fragment> frags) {
        super(fm);
        this.fragments = frags;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
