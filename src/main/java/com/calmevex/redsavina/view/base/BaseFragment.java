/*
 * Base for MVP fragments inside a BaseActivity host. onCreate captures the host activity and its
 * navigation manager. The first onCreateView inflates and binds the layout, locates an optional
 * loading layout and toolbar by tag, and runs init. Later calls reuse the cached view, so init
 * runs once per fragment instance. Stores, loading dialogs and error dialogs are delegated to the
 * host, and navigation goes through the Navigation component's NavController.
 */
package com.calmevex.redsavina.view.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import com.calmevex.common.model.error.MessageError;
import com.calmevex.common.presenter.base.MVPPresenter;
import com.calmevex.common.resource.common.Constant;
import com.calmevex.common.resource.data.ResourceProviderHelper;
import com.calmevex.common.resource.data.sharePreference.SessionManagerHelper;
import com.calmevex.common.resource.data.sharePreference.UserLocalHelper;
import com.calmevex.common.util.Utils;
import com.calmevex.common.view.base.MVPView;
import com.calmevex.redsavina.custom.toolbar.CustomDefaultToolbar;
import com.calmevex.redsavina.navigation.AndroidNavigationManager;
import com.calmevex.redsavina.resource.ResourceProvider;
import com.calmevex.redsavina.resource.data.SessionManager;
import com.calmevex.redsavina.resource.data.UserLocalStore;
import com.calmevex.redsavina.view.main.MainActivity;

public abstract class BaseFragment<T extends MVPPresenter> extends Fragment implements MVPView {
    protected AndroidNavigationManager mNavigation;
    protected CustomDefaultToolbar mToolbar;
    protected T mPresenter;
    protected View mLoadingLayout;
    protected View view;
    protected Activity mActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The cached view survives a return from the back stack, so bindings and state set in init
        // are kept rather than rebuilt.
        if (view == null) {
            view = inflater.inflate(onGetLayout(), container, false);
            ButterKnife.bind(this, view);
            // Either tagged view may be absent; mLoadingLayout and mToolbar then stay null and
            // subclasses must check them.
            mLoadingLayout = view.findViewWithTag(Constant.LOADING_LAYOUT);
            mToolbar = view.findViewWithTag(Constant.TOOLBAR);
            if (mToolbar != null) {
                // The toolbar's back action is routed to the activity's back handling, so nested
                // BackStackFragment handlers also see it.
                mToolbar.setOnBackListener(view -> navigationBack());
            }
            init();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        if (mActivity != null) {
            // Taken from the host, so it may be null if the host has not created its navigation
            // manager yet.
            mNavigation = ((BaseActivity) mActivity).getNavigation();
        }
    }

    protected abstract int onGetLayout();

    protected abstract void init();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter clean up when the fragment instance is destroyed, not when only its
        // view goes away.
        if (mPresenter != null) mPresenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public UserLocalHelper getUserLocalStore() {
        // Prefers the host's cached store so the fragment and activity share one instance. Without
        // a host, a new store is built from getActivity().
        if (mActivity != null)
            return ((BaseActivity) mActivity).getUserLocalStore();
        else return new UserLocalStore(getActivity());
    }

    @Override
    public ResourceProviderHelper getResourceProvider() {
        if (mActivity != null)
            return ((BaseActivity) mActivity).getResourceProvider();
        else return new ResourceProvider(getActivity());
    }

    @Override
    public SessionManagerHelper getSessionManager() {
        if (mActivity != null)
            return ((BaseActivity) mActivity).getSessionManager();
        else return new SessionManager(getActivity());
    }

    protected void navigate(int actionId, Bundle args) {
        // Requires this fragment to sit inside a NavHostFragment; otherwise the NavController
        // lookup throws IllegalStateException.
        findNavController().navigate(actionId, args);
    }

    protected void navigate(NavDirections direction) {
        findNavController().navigate(direction);
    }

    private NavController findNavController() {
        return NavHostFragment.findNavController(this);
    }

    @Override
    public void handleErrorMessage(MessageError err) {
        // Errors that arrive while the fragment is hidden or detached are dropped, so a background
        // fragment never pops an error dialog.
        if (getActivity() != null && isVisible())
            ((BaseActivity) getActivity()).handleErrorMessage(err);
    }

    public void setKeyboardListener() {
        // Only a MainActivity host has the keyboard listener; with any other host the call does
        // nothing.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).setKeyboardListener();
        }
    }

    public void hideKeyboard() {
        if (mActivity != null) Utils.hideKeyboard(mActivity);
    }

    public void showLoadingProgress() {
        if (mActivity != null) ((BaseActivity) mActivity).showLoadingProgress();
    }

    public void dismissLoadingProgress() {
        if (mActivity != null) ((BaseActivity) mActivity).dismissLoadingProgress();
    }

    public void navigationBack() {
        // Goes through the activity's full back handling rather than popping this fragment's own
        // stack.
        if (mActivity != null) mActivity.onBackPressed();
    }
}
