/*
 * Supplies the five tab fragments to the pager and lets pages 0 and 1 be replaced by a suggestion
 * list or search result fragment. Each setter stores its fragment and calls notifyDataSetChanged,
 * so the pager asks getItemPosition again. That method reports POSITION_NONE for the fragment no
 * longer returned, and getItemId gives the replacement a new id, so FragmentPagerAdapter does not
 * reuse the fragment it cached for that page. The page count stays equal to the list size.
 */
package com.calmevex.redsavina.view.main;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calmevex.redsavina.view.home.HomeSuggestionListFragment;
import com.calmevex.redsavina.view.search.result.HomeSearchResultFragment;

import java.util.List;

/**
 * Main Page Adapter
 */

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * While null, page 1 shows its base fragment; the field below works the same way for page 0.
     */
    private HomeSearchResultFragment searchResultFragment;
    private HomeSuggestionListFragment suggestionListFragment;

    public MainPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (suggestionListFragment != null) {
                    return suggestionListFragment;
                }
                // Without a replacement, page 0 falls through to the base list.
                break;
            case 1:
                if (searchResultFragment != null)
                    return searchResultFragment;
        }
        return fragments.get(position);
    }

    public void setSearchResultFragment(HomeSearchResultFragment fragment) {
        searchResultFragment = fragment;
        notifyDataSetChanged();
    }

    public void setSuggestionListFragment(HomeSuggestionListFragment fragment){
        suggestionListFragment = fragment;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * A replacement gets an id of its own, so the fragment the pager cached for the page under
     * the page's id is not shown in its place.
     */
    @Override
    public long getItemId(int position) {
        Fragment item = getItem(position);
        // Base pages keep ids 0 to count minus 1; a replacement's identity hash is offset by the
        // count, e.g. count 5 gives 5 plus the hash.
        return item == fragments.get(position) ? position : getCount() + (long) System.identityHashCode(item);
    }

    /**
     * A page whose fragment is no longer the one getItem gives is dropped and created again.
     */
    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < getCount(); i++) {
            // Compared by identity, so only the exact instance getItem returns keeps its position.
            if (getItem(i) == object) return i;
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
