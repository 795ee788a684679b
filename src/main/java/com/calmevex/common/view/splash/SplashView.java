package com.calmevex.common.view.splash;

import com.calmevex.common.view.base.MVPView;

public interface SplashView extends MVPView {
  /**
   * The flag tells the splash whether the user's location was found; without it the user enters
   * one by hand.
   */
  void launchMain(boolean isLocationDetected);

  void checkUserLocation();
}
