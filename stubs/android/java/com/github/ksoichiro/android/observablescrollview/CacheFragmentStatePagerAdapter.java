/*
 * Stand-in for CacheFragmentStatePagerAdapter of com.github.ksoichiro:android-observablescrollview:
 * the published artifact is built on the old support library and cannot be used with AndroidX here.
 */
package com.github.ksoichiro.android.observablescrollview;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * A state pager adapter that keeps the fragments it creates, so the old RestaurantDetailsActivity
 * can look up the page at a position again.
 */
public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<Fragment> mPages = new SparseArray<>();

    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Creates the fragment of a page and keeps it.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment f = createItem(position);
        mPages.put(position, f);
        return f;
    }

    /**
     * Returns the fragment created for the position, or null before it is created.
     */
    public Fragment getItemAt(int position) {
        return mPages.get(position);
    }

    /**
     * Creates a new fragment for the page at the position.
     */
    protected abstract Fragment createItem(int position);
}
