/*
 * Lifecycle callbacks for presenters: create, pause and destroy.
 */
package com.calmevex.common.presenter.base;

public interface MVPPresenter {
    void onCreate();

    void onPause();

    void onDestroy();

}
