package com.calmevex.common.view.splash;

import com.calmevex.common.view.base.MVPView;

public interface SplashView extends MVPView {
  /**
   * The flag tells the splash whether the login check passed before main opens.
   */
  void launchMain(boolean isValidLogin);

  void checkUserLocation();
}
