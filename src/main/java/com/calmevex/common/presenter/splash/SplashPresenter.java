/*
 * Presenter contract for splash-screen re-login and loading app settings before launch.
 */
package com.calmevex.common.presenter.splash;

import com.calmevex.common.presenter.base.MVPPresenter;

public interface SplashPresenter extends MVPPresenter {

    void reLogin();

    void getAppSettings(boolean isLocationDetected);

}
