package com.calmevex.common.presenter.base;

import com.calmevex.common.view.base.MVPView;

/**
 * Holds the view every presenter reports to. The lifecycle hooks do nothing here: requests are
 * cancelled only through DisposableManager, and the listeners of a finished screen still read
 * {@link #view}, so it is never cleared.
 */
public abstract class BasePresenter<V extends MVPView> implements MVPPresenter {

    protected V view;

    protected BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }
}
