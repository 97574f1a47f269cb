/*
 * Pages the home screen fragments: it creates each page from its supplier and records the live
 * fragment for each position, so callers can look pages up by type or index. Every fragment it
 * returns is told its position and the page total.
 */
package com.pririrex.minimed.ui.home;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.functional.ValueSupplier;

import java.util.List;

class HomePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds only fragments currently instantiated. destroyItem removes entries, so lookups return
     * null for pages not held.
     */
    private final SparseArray<HomeScreenBaseFragment> fragmentsByPosition = new SparseArray<>();

    private final List<ValueSupplier<HomeScreenBaseFragment>> pageSources;

    HomePagerAdapter(FragmentManager fm, List<ValueSupplier<HomeScreenBaseFragment>> pageSources) {
        super(fm, 1);
        this.pageSources = pageSources;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentsByPosition.delete(position);
    }

    @Override
    public int getCount() {
        return pageSources.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Index and total are set again here because super may return a fragment it already held,
        // one that getItem did not just create.
        HomeScreenBaseFragment createdFragment = (HomeScreenBaseFragment) super.instantiateItem(container, position);
        createdFragment.setCurrentPageIndex(position);
        createdFragment.setTotalPages(pageSources.size());
        fragmentsByPosition.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The supplier's result is used as is, so whether it is a new instance depends on the
        // supplier.
        HomeScreenBaseFragment fragment = pageSources.get(position).get();
        fragment.setCurrentPageIndex(position);
        fragment.setTotalPages(pageSources.size());

        return fragment;
    }

    <T extends Fragment> T findFragment(Class<T> fragmentType) {
        Fragment fragment = null;
        // SparseArray iterates keys in ascending order, so the lowest matching position wins. With
        // no match the result is null, which cast accepts.
        for (int i = 0; i < fragmentsByPosition.size(); ++i) {
            Fragment candidate = fragmentsByPosition.valueAt(i);

            if (fragmentType.isInstance(candidate)) {
                fragment = candidate;
                break;
            }
        }
        return fragmentType.cast(fragment);
    }

    HomeScreenBaseFragment getFragmentAt(int position) {
        // Null for a position not yet instantiated or already destroyed.
        return fragmentsByPosition.get(position);
    }
}
