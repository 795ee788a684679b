package com.calmevex.redsavina.view.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.calmevex.redsavina.R;

/**
 * A tab page that holds its content in its own child fragment stack, starting with the root
 * fragment. Content opened later can be added to that stack, which BackStackFragment pops on back.
 */
public class HostFragment extends BackStackFragment {
    private Fragment rootFragment;

    public static HostFragment newInstance(Fragment rootFragment) {
        HostFragment hostFragment = new HostFragment();
        hostFragment.rootFragment = rootFragment;
        return hostFragment;
    }

    @Override
    protected int onGetLayout() {
        return R.layout.fragment_host;
    }

    /**
     * A host restored by the system has no root here; its child stack is restored instead.
     */
    @Override
    protected void init() {
        if (rootFragment != null) replaceFragment(rootFragment, false);
    }

    /**
     * Tab content refreshes itself when its user-visible hint turns on, so the hint the pager
     * gives this tab is passed on to the fragments inside it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded()) {
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                fragment.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction()
                .replace(R.id.host_container, fragment);
        if (addToBackStack) transaction.addToBackStack(null);
        transaction.commit();
    }
}
