/*
 * Lets nested fragments consume a back press before the activity: each visible BackStackFragment
 * first passes the press to its visible children, so the most deeply nested one gets the first
 * chance.
 */
package com.calmevex.redsavina.view.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class BackStackFragment extends BaseFragment {

    public static boolean handleBackPressed(FragmentManager fm) {
        // The first fragment that returns true ends the loop, so at most one fragment handles a
        // given press.
        for(Fragment f : fm.getFragments()) {
            if(f != null && f.isVisible() && f instanceof BackStackFragment)
                if (((BackStackFragment) f).onBackPressed())
                    return true;
        }
        return false;
    }

    protected boolean onBackPressed() {
        final FragmentManager childFm = getChildFragmentManager();
        if (handleBackPressed(childFm)) {
            return true;
        } else {
            // Reached only when no child consumed the press. A non-empty child back stack is
            // popped only while this fragment is user-visible; returning false sends the press on
            // to the caller.
            if (this.getUserVisibleHint()) {
                if (childFm.getBackStackEntryCount() > 0) {
                    childFm.popBackStack();
                    return true;
                }
            }
            return false;
        }
    }
}
