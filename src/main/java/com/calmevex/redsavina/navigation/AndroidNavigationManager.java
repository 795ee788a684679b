/*
 * Wraps a FragmentManager so callers can pop and inspect its back stack, and builds navigation
 * host fragments from a graph resource id.
 */
package com.calmevex.redsavina.navigation;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

public class AndroidNavigationManager {

    private FragmentManager mFragmentManager;

    public AndroidNavigationManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    /**
     * Creates a new host on each call, and the held FragmentManager takes no part in it.
     */
    public NavHostFragment getHostFragment(int id) {
        return NavHostFragment.create(id);
    }

    public void popBackStack(){
        mFragmentManager.popBackStack();
    }

    public boolean isBackStackAvailable(){
        return mFragmentManager.getBackStackEntryCount()>0;
    }
}
